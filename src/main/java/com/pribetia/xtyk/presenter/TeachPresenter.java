/*
 * Opens the unpublished-course screen through the ITeachView, unless the application's
 * jump-to-homework flag is set.
 */
package com.pribetia.xtyk.presenter;

import com.pribetia.xtyk.application.LoginUserMsgApplication;
import com.pribetia.xtyk.view.interface4view.ITeachView;

public class TeachPresenter {
    private ITeachView teachView;
    private LoginUserMsgApplication app = LoginUserMsgApplication.getInstance();

    public TeachPresenter(ITeachView teachView) {
        this.teachView = teachView;
    }

    public void goUnPublishCourse() {
        // The view is opened only when the flag is 0; any other value means the call does nothing.
        if (app.getJumpToHomeworkFlag() == 0) {
            teachView.goUnPublishCourse();
        }
    }
}
