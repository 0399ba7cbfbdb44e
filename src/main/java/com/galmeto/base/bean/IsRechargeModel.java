/*
 * Whether the user has recharged, as the config API answers it.
 */
package com.galmeto.base.bean;

public class IsRechargeModel {
    private boolean isRecharge;

    public boolean isRecharge() { return isRecharge; }
    public void setIsRecharge(boolean isRecharge) { this.isRecharge = isRecharge; }
}
