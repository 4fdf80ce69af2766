package com.lz.public_library.interfac;

public interface IOnBtnClick {

    void onClick(Object... msg);
}
