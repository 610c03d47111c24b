/*
 * Holds four lists of default data: the AIFastCar and defaultOptions string lists, the AIRecommend
 * beans and the AIFunction beans. Each getter returns the stored list itself and each setter keeps
 * the given reference, so every list is null until it is set. Being Serializable, the whole bean
 * can be written with Java serialization.
 */
package com.elvalia.app.ui.bean;

import com.elvalia.app.bean.FunDataBean;

import java.io.Serializable;
import java.util.List;

public class AiDefaultBean implements Serializable {

    private List<String> AIFastCar;

    private List<String> defaultOptions;

    private List<AiRecommendBean> AIRecommend;

    private List<FunDataBean> AIFunction;

    public List<String> getAIFastCar() {
        return AIFastCar;
    }

    public void setAIFastCar(List<String> AIFastCar) {
        this.AIFastCar = AIFastCar;
    }

    public List<String> getDefaultOptions() {
        return defaultOptions;
    }

    public void setDefaultOptions(List<String> defaultOptions) {
        this.defaultOptions = defaultOptions;
    }

    public List<AiRecommendBean> getAIRecommend() {
        return AIRecommend;
    }

    public void setAIRecommend(List<AiRecommendBean> AIRecommend) {
        this.AIRecommend = AIRecommend;
    }

    public List<FunDataBean> getAIFunction() {
        return AIFunction;
    }

    public void setAIFunction(List<FunDataBean> AIFunction) {
        this.AIFunction = AIFunction;
    }
}
