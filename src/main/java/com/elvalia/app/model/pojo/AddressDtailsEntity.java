/*
 * Serializable address record for an order, with recipient, contact and location fields, plus a
 * nested province, city and area tree under ProvinceItems.
 */
package com.elvalia.app.model.pojo;

import java.io.Serializable;
import java.util.List;

public class AddressDtailsEntity implements Serializable {

    public int SellerId;
    public String Province;
    public String City;
    public String Address;
    public String Area;
    public int OrderId;
    public String RecipientName;
    public String ZipCode;
    public String Mobile;
    public Data ProvinceItems;

    /**
     * Inner, not static: each instance holds its enclosing object, which is serialised along with
     * it.
     */
    public class Data implements Serializable {

        public List<ProvinceEntity> Province;
    }

    public class ProvinceEntity implements Serializable {
        public String Name;
        public List<CityEntity> City;

        public class CityEntity implements Serializable {
            public String Name;
            public List<AreaEntity> Area;
        }

        public class AreaEntity implements Serializable {
            public String Name;
        }
    }
}
