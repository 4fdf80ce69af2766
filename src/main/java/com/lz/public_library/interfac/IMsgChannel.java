package com.lz.public_library.interfac;

import com.lz.public_library.bean.ActionBean;

public interface IMsgChannel {

    void onDoAction( ActionBean actionBean );

}
