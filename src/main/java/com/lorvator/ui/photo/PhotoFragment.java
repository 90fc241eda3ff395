/*
 * Full-screen viewer page for one image url. newInstance stores the url in the arguments, and
 * onCreateView builds a black ImageView and has GlideUtil load the image into it.
 */
package com.lorvator.ui.photo;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lorvator.util.GlideUtil;

/**
 * One photo, full screen.
 */
public class PhotoFragment extends Fragment {

    public static PhotoFragment newInstance(String url) {
        PhotoFragment fragment = new PhotoFragment();
        Bundle args = new Bundle();
        // Unlike a constructor field, the arguments survive re-creation of the fragment, so the
        // url is still there when the view is rebuilt.
        args.putString("url", url);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ImageView iv = new ImageView(getActivity());
        iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
        iv.setBackgroundColor(Color.BLACK);
        GlideUtil.load(getActivity(), getArguments().getString("url"), iv);
        return iv;
    }
}
