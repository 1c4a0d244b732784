package com.cn.welmevex.beidou.cars.bean;

import java.util.List;

/**
 * All car brands: the hot ones and the rest grouped by initial letter.
 */
public class CarBrandInfo {

    private List<HotCarBrand> hot;
    private List<CarBrand> brand;

    public List<HotCarBrand> getHot() {
        return hot;
    }

    public void setHot(List<HotCarBrand> hot) {
        this.hot = hot;
    }

    public List<CarBrand> getBrand() {
        return brand;
    }

    public void setBrand(List<CarBrand> brand) {
        this.brand = brand;
    }

    /**
     * The brands under one initial letter (block).
     */
    public static class CarBrand {

        private String block;
        private List<HotCarInfo> list;

        public String getBlock() {
            return block;
        }

        public void setBlock(String block) {
            this.block = block;
        }

        public List<HotCarInfo> getList() {
            return list;
        }

        public void setList(List<HotCarInfo> list) {
            this.list = list;
        }
    }

    /**
     * A brand shown in the hot row.
     */
    public static class HotCarBrand extends HotCarInfo {
    }
}
