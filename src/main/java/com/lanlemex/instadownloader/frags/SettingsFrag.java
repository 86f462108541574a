/*
 * Settings page with rows to share the app, open the privacy policy and rate the app. Creating the
 * view also stores true under the "hasShown" preference. Each row's click hands off to a Utils
 * helper or to a RatingDialog.
 */
package com.lanlemex.instadownloader.frags;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.codemybrainsout.ratingdialog.RatingDialog;
import com.lanlemex.instadownloader.R;
import com.lanlemex.instadownloader.callBacks.InitCallBack;
import com.lanlemex.instadownloader.utils.Prefs;
import com.lanlemex.instadownloader.utils.Utils;

public class SettingsFrag extends Fragment {

    private View view;
    private InitCallBack initCallBack;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host must implement InitCallBack, or this cast throws ClassCastException on attach.
        initCallBack = (InitCallBack) context;

    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_settings, container, false);

        // Written every time the view is created, not only the first time.
        Prefs.setBoolean(getContext(), "hasShown", true);

        view.findViewById(R.id.llShare).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.shareApp(getActivity());
            }
        });
        view.findViewById(R.id.llPrivacy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.privacyPolicy(getActivity());
            }
        });

        view.findViewById(R.id.llRate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new RatingDialog.Builder(getContext())
                        .threshold(3).onRatingBarFormSumbit(new RatingDialog.Builder.RatingDialogFormListener() {
                    @Override
                    public void onFormSubmitted(String s) {

                    }
                }).build().show();
            }
        });

        return view;
    }


}
