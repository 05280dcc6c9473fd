/*
 * Declares callbacks that hand a caller a list of classification or detection result models.
 */
package com.baidu.ai.edge.ui.activity;

import com.baidu.ai.edge.ui.view.model.ClassifyResultModel;
import com.baidu.ai.edge.ui.view.model.DetectResultModel;

import java.util.List;

public interface ResultListener {

    /**
     * 分类方法监听
     */
    interface ClassifyListener {
        void onResult(List<ClassifyResultModel> resultList);
    }

    /**
     * 检测方法监听
     */
    interface DetectListener {
        void onResult(List<DetectResultModel> resultList);
    }

    /**
     * Like DetectListener, receives a list of detection result models.
     */
    interface ListListener {
        void onResult(List<DetectResultModel> list);
    }

}
