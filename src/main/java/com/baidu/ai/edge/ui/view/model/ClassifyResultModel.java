package com.baidu.ai.edge.ui.view.model;

/**
 * A classification result.
 */
public class ClassifyResultModel extends BaseResultModel {
}
