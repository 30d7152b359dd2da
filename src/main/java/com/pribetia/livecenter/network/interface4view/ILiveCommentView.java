/*
 * Comment-form questions and the saving of a comment. Question-list failures arrive through
 * onGetLiveAlbumListFail, and a save reports its score as a float.
 */
package com.pribetia.livecenter.network.interface4view;

import com.pribetia.livecenter.bean.LiveCommentQuestionEntity;
import java.util.List;

public interface ILiveCommentView {
    void onGetLiveCommentList(List<LiveCommentQuestionEntity.LiveCommentQuestionDetail> data);

    void onGetLiveAlbumListFail(String msg);

    void onSaveCommentSuccess(float score);

    void onSaveCommentFail(String msg);
}
