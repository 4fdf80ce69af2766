/*
 * Single-method callback that hands the implementer a UserAccountBean as its result.
 */
package com.lz.localgamesetfg.interfac;

import com.lz.localgamesetfg.bean.UserAccountBean;

public interface IOnWxLoginOrBind {
    void onBindOrLoginResult(UserAccountBean userAccountBean);
}
