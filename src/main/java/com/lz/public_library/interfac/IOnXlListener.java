package com.lz.public_library.interfac;

import com.lz.public_library.bean.ActionBean;
import com.lz.public_library.bean.XlResultBean;

public interface IOnXlListener {


    public void onXlSuccess( XlResultBean xlResultBean );

    public void onXlFailed( XlResultBean xlResultBean );

    public void onXlDoAction( ActionBean actionBean );


}
