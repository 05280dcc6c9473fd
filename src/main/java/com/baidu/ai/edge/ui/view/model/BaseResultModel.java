/*
 * Empty base type with only a no-argument constructor.
 */
package com.baidu.ai.edge.ui.view.model;

public class BaseResultModel {

    public BaseResultModel() {
    }

}
