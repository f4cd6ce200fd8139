/*
 * Carries a chosen car brand as a name and value pair from one class to another, optionally with a
 * series name and value and a design from CarBrandEntity. Each of the three constructors fills the
 * first two, four or all five fields, and any field it skips stays null. Every field can be
 * replaced afterwards through its setter.
 */
package com.lannotor.usedcars.event;

import com.lannotor.usedcars.entity.CarBrandEntity;

/**
 * 用于不同个类之间传递参数
 *
 */
public class EventBrand {
    private String brand_name;
    private String brand_value;

    private String serial_name;
    private String serial_value;
    /**
     * This is set only by the five-argument constructor or by setDesign, and is null otherwise.
     */
    private CarBrandEntity.Result.Res.Serial.Design design;

    public EventBrand(String brand_name, String brand_value, String serial_name,
                      String serial_value, CarBrandEntity.Result.Res.Serial.Design design) {
        this.brand_name = brand_name;
        this.brand_value = brand_value;
        this.serial_name = serial_name;
        this.serial_value = serial_value;
        this.design = design;
    }

    /**
     * serial_name and serial_value are set here while design stays null.
     */
    public EventBrand(String brand_name, String brand_value, String serial_name, String serial_value) {
        this.brand_name = brand_name;
        this.brand_value = brand_value;
        this.serial_name = serial_name;
        this.serial_value = serial_value;
    }

    /**
     * Only the brand is set here. serial_name, serial_value and design remain null until their
     * setters run, so readers of those getters must handle null.
     */
    public EventBrand(String brand_name, String brand_value) {
        this.brand_name = brand_name;
        this.brand_value = brand_value;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
    }

    public String getSerial_name() {
        return serial_name;
    }

    public void setSerial_name(String serial_name) {
        this.serial_name = serial_name;
    }

    public String getBrand_value() {
        return brand_value;
    }

    public void setBrand_value(String brand_value) {
        this.brand_value = brand_value;
    }

    public String getSerial_value() {
        return serial_value;
    }

    public void setSerial_value(String serial_value) {
        this.serial_value = serial_value;
    }

    public CarBrandEntity.Result.Res.Serial.Design getDesign() {
        return design;
    }

    public void setDesign(CarBrandEntity.Result.Res.Serial.Design design) {
        this.design = design;
    }
}
