/*
 * Turns an inflated root view into its binding object. Three layouts are matched by their layout
 * id, and every other layout by the string tag on its root, looked up in a map that is filled once
 * when the class loads. Each map value is a constructor reference taking the component and the
 * root view.
 */
package com.seldenor;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's data binding mapper (what the data binding compiler would generate): it finds the binding of an
 * inflated layout by the root's tag, "layout/name_0". One line in BINDINGS for each data binding layout.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    private interface Factory {
        ViewDataBinding create(DataBindingComponent component, View root);
    }

    /**
     * Keys must match the root tag exactly, trailing _0 included; a layout missing here fails at
     * inflation with the IllegalArgumentException below.
     */
    private static final Map<String, Factory> BINDINGS = new HashMap<>();
    static {
        BINDINGS.put("layout/fragment_video_communication_intiation_popup_0",
                com.seldenor.databinding.FragmentVideoCommunicationIntiationPopupBindingImpl::new);
        BINDINGS.put("layout/video_ei_accept_undo_0", com.seldenor.databinding.VideoEiAcceptUndoBindingImpl::new);
        BINDINGS.put("layout/activity_video_call_imtermedaite_0",
                com.seldenor.databinding.ActivityVideoCallImtermedaiteBindingImpl::new);
        BINDINGS.put("layout/activity_video_trim_0", com.seldenor.databinding.ActivityVideoTrimBindingImpl::new);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // the trust badge layouts, by layout id
        if (layoutId == R.layout.activity_trust_badge_input) return new com.seldenor.databinding.ActivityTrustBadgeInputBinding(component, view);
        if (layoutId == R.layout.fragment_salary_badge) return new com.seldenor.databinding.FragmentSalaryBadgeBinding(component, view);
        if (layoutId == R.layout.fragment_education_badge) return new com.seldenor.databinding.FragmentEducationBadgeBinding(component, view);
        Object tag = view.getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        // Map.get accepts any Object, so a tag that is not a String never matches and falls
        // through to the IllegalArgumentException.
        Factory factory = BINDINGS.get(tag);
        if (factory == null) {
            throw new IllegalArgumentException("The tag for layout " + layoutId + " is invalid. Received: " + tag);
        }
        return factory.create(component, view);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        return 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return null;
    }
}
