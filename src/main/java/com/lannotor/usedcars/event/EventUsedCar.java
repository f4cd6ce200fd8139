/*
 * Wraps one used-car record, UsedCarEntity.Result.Res, in a holder with a getter and setter so one
 * class can hand it to another.
 */
package com.lannotor.usedcars.event;

import com.lannotor.usedcars.entity.UsedCarEntity;

public class EventUsedCar  {


    private UsedCarEntity.Result.Res res;

    public EventUsedCar( UsedCarEntity.Result.Res res) {

        this.res = res;
    }

    public UsedCarEntity.Result.Res getRes() {
        return res;
    }

    public void setRes(UsedCarEntity.Result.Res res) {
        this.res = res;
    }
}
