/*
 * Declares a view that receives a certifyId or a failure message; the model declares no methods of
 * its own.
 */
package com.elsavan.education.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

/**
 * 注册（身份证OCR）
 */
public interface RegisterContract {

    interface View extends IView {
        void getCertifyIdSuccess(String certifyId);

        void requestFailed(String msg);
    }

    interface Model extends IModel {
    }
}
