/*
 * Holds a results list whose entries each carry a name and a double score; it has getters only,
 * and results stays null until set.
 */
package com.velmelio.shixunzhongguo.bean;

import java.util.List;

/**
 * Image classification reply.
 */
public class BaiduAiInfo {
    private List<ResultsBean> results;

    public List<ResultsBean> getResults() {
        return results;
    }

    /**
     * Static nested class, so entries exist without an outer BaiduAiInfo instance.
     */
    public static class ResultsBean {
        private String name;
        private double score;

        public String getName() {
            return name;
        }

        public double getScore() {
            return score;
        }
    }
}
