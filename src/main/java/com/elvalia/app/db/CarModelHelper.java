/*
 * Static wrappers around LitePal queries on the CarModelBean table, each scoped by an int flag
 * that splits rows into groups; every read returns the newest insertDate first.
 */
package com.elvalia.app.db;

import com.elvalia.app.uinew.car.bean.CarModelBean;

import java.util.List;

import org.litepal.crud.DataSupport;

public class CarModelHelper {

    public static List<CarModelBean> findAll(int flag) {

        // The flag is turned into a string because LitePal takes each placeholder value as a
        // String argument, so 2 is passed as "2".
        List<CarModelBean> carModels =
                DataSupport.where("flag = ?", flag + "").order("insertDate desc").find(CarModelBean.class);

        return carModels;
    }

    public static List<CarModelBean> findIsSelect(int flag) {

        List<CarModelBean> carModels = DataSupport.where("isSelect = ? and flag = ?", "1", flag + "").order("insertDate desc").find(CarModelBean.class);

        return carModels;
    }

    public static List<CarModelBean> findById(int flag, String id) {

        List<CarModelBean> carModels = DataSupport.where("flag = ? and model_id = ?", flag + "", id).order("insertDate desc").find(CarModelBean.class);

        return carModels;
    }

    /**
     * Removes only the selected rows of that flag group, while delete(flag) clears the whole
     * group.
     */
    public static void deleteIsSelect(int flag) {
        DataSupport.deleteAll(CarModelBean.class, "isSelect = ? and flag = ?", "1", flag + "");
    }

    public static void delete(int flag) {
        DataSupport.deleteAll(CarModelBean.class, "flag = ?", flag + "");
    }

}
