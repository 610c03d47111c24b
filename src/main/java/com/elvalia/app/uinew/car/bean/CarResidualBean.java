/*
 * Holds a status String and a list of CarResidualEntity points, each a trend_date and eval_price
 * pair kept as Strings, so charting or comparing them needs parsing first.
 */
package com.elvalia.app.uinew.car.bean;

import java.util.List;

public class CarResidualBean {

    private String status;
    private List<CarResidualEntity> trends;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<CarResidualEntity> getTrends() {
        return trends;
    }

    public void setTrends(List<CarResidualEntity> trends) {
        this.trends = trends;
    }

    /**
     * Static, so entries are created without an enclosing CarResidualBean and hold no reference to
     * one; list order is whatever order was set.
     */
    public static class CarResidualEntity {

        private String trend_date;
        private String eval_price;

        public String getTrend_date() {
            return trend_date;
        }

        public void setTrend_date(String trend_date) {
            this.trend_date = trend_date;
        }

        public String getEval_price() {
            return eval_price;
        }

        public void setEval_price(String eval_price) {
            this.eval_price = eval_price;
        }
    }
}
