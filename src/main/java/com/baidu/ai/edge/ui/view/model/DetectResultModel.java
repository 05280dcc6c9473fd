package com.baidu.ai.edge.ui.view.model;

/**
 * A detection result: its place in the list, its label and its confidence (0 to 1).
 */
public class DetectResultModel extends BaseResultModel {
    private int index;
    private String name;
    private float confidence;

    public DetectResultModel(int index, String name, float confidence) {
        this.index = index;
        this.name = name;
        this.confidence = confidence;
    }

    public int getIndex() {
        return index;
    }

    public String getName() {
        return name;
    }

    public float getConfidence() {
        return confidence;
    }
}
