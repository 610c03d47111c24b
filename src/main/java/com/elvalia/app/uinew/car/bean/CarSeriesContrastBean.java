/*
 * Holds two lists of CarSeriesContrast groups, top and Standard; each group has a title, two
 * CarSeriesBean lists named show and list, and one current CarSeriesBean. Everything is only
 * stored and returned.
 */
package com.elvalia.app.uinew.car.bean;

import com.elvalia.app.bean.CarSeriesBean;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization of this object succeeds only if every list implementation and CarSeriesBean
 * instance reachable from it is itself serializable; otherwise NotSerializableException is thrown.
 */
public class CarSeriesContrastBean implements Serializable {

    private List<CarSeriesContrast> top;
    /**
     * Capitalized field with lowerCamel accessors getStandard and setStandard; the setter's
     * parameter differs only in case, which is why the bare assignment reaches the field.
     */
    private List<CarSeriesContrast> Standard;

    public static class CarSeriesContrast implements Serializable{

        private String title;
        private List<CarSeriesBean> show;
        private List<CarSeriesBean> list;
        private CarSeriesBean currSericeInfo;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public List<CarSeriesBean> getShow() {
            return show;
        }

        public void setShow(List<CarSeriesBean> show) {
            this.show = show;
        }

        public List<CarSeriesBean> getList() {
            return list;
        }

        public void setList(List<CarSeriesBean> list) {
            this.list = list;
        }

        public CarSeriesBean getCurrSericeInfo() {
            return currSericeInfo;
        }

        public void setCurrSericeInfo(CarSeriesBean currSericeInfo) {
            this.currSericeInfo = currSericeInfo;
        }
    }


    public List<CarSeriesContrast> getTop() {
        return top;
    }

    public void setTop(List<CarSeriesContrast> top) {
        this.top = top;
    }

    public List<CarSeriesContrast> getStandard() {
        return Standard;
    }

    public void setStandard(List<CarSeriesContrast> standard) {
        Standard = standard;
    }
}
