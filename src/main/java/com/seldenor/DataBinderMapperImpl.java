package com.seldenor;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.seldenor.databinding.ActivityVideoTrimBindingImpl;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's data-binding layouts and their binding classes (what the data binding compiler generates). A layout
 * is added with one line in the static block; its root carries the tag "layout/<layout name>_0".
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    interface Factory {
        ViewDataBinding create(DataBindingComponent component, View root);
    }

    private static final Map<Integer, Factory> BINDINGS = new HashMap<>();

    static {
        BINDINGS.put(R.layout.activity_video_trim, ActivityVideoTrimBindingImpl::new);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        Factory factory = BINDINGS.get(layoutId);
        if (factory == null) return null;
        Object tag = view.getTag();
        String expected = "layout/" + view.getResources().getResourceEntryName(layoutId) + "_0";
        if (!expected.equals(tag)) throw new IllegalArgumentException("The tag for " + expected + " is invalid. Received: " + tag);
        return factory.create(component, view);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if (tag == null || !tag.startsWith("layout/")) return 0;
        for (int layoutId : BINDINGS.keySet()) {
            if (tag.equals("layout/" + BmAppstate.getInstance().getResources().getResourceEntryName(layoutId) + "_0")) return layoutId;
        }
        return 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        return null;
    }
}
