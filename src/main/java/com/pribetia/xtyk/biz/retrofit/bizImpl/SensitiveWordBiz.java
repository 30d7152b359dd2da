/*
 * Refreshes the application-wide sensitive word set held by LoginUserMsgApplication from the
 * server. getSensitiveWords takes no listener. Its only effect is to clear that set and refill it
 * with each returned word's name.
 */
package com.pribetia.xtyk.biz.retrofit.bizImpl;

import android.content.Context;

import com.pribetia.utils.PreferencesUtils;
import com.pribetia.xtyk.application.LoginUserMsgApplication;
import com.pribetia.xtyk.bean.retrofit.SensitiveWordEntity;
import com.pribetia.xtyk.biz.retrofit.interface4biz.ISensitiveWordBiz;
import com.pribetia.xtyk.biz.retrofit.service.SensitiveWordService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SensitiveWordBiz extends BaseBiz implements ISensitiveWordBiz {

    SensitiveWordService service;

    public  SensitiveWordBiz(Context context){
        super(context);
        service = createService(SensitiveWordService.class);
    }

    @Override
    public void getSensitiveWords() {
        // The call is built from the retrofit field inherited from BaseBiz, and the account is
        // read through the application instance rather than through a passed context.
        retrofit.create(SensitiveWordService.class).getSensitiveWords(PreferencesUtils.getAccount(LoginUserMsgApplication.getInstance())).enqueue(new Callback<SensitiveWordEntity>() {
            @Override
            public void onResponse(Call<SensitiveWordEntity> call, Response<SensitiveWordEntity> response) {
                if(response.isSuccessful()){
                    // The set is cleared on any HTTP success, before the business check, so a
                    // business failure leaves it empty. A non-2xx status or a transport failure
                    // leaves the previous words in place.
                    LoginUserMsgApplication.getInstance().clearSensitiveWords();
                    if(response.body().isSuccess()){
                        // Words are added in the order the server returns them, one per data item,
                        // using each item's name.
                        for(SensitiveWordEntity.DataBean data : response.body().getData()){
                            LoginUserMsgApplication.getInstance().addSensitiveWord(data.getName());
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<SensitiveWordEntity> call, Throwable t) {

            }
        });
    }
}
