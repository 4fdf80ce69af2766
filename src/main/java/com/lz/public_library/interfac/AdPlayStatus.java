package com.lz.public_library.interfac;

public  abstract class AdPlayStatus {

    public abstract void onSucess();


    public void onFailed(){}

}
