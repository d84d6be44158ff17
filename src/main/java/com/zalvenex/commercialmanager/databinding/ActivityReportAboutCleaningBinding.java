/*
 * Binds the activity_report_about_cleaning layout, the largest in this set, to twenty-two typed
 * fields. They are five buttons, two image views, two VerticalTextView labels, three TextViews and
 * ten RelativeLayouts, one of which, rlScreen, is the root itself. inflate builds the tree and
 * hands it to bind. bind performs twenty-one child lookups in a fixed order, casts the root once
 * partway through, and returns the binding only when every lookup has succeeded. The result is
 * immutable, and callers read views straight from its public final fields.
 */
package com.zalvenex.commercialmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvenex.commercialmanager.R;
import com.zalvenex.commercialmanager.uiElements.VerticalTextView;

/**
 * Each public field is final and set once by the private constructor, so a binding always reflects
 * the view tree it was built from. Inflating again produces a new binding rather than updating
 * this one.
 */
public final class ActivityReportAboutCleaningBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * The five Button fields are only stored here; the binding attaches no listeners or state to
     * any of them.
     */
    @NonNull
    public final Button btnBack;

    @NonNull
    public final Button btnCompleted;

    @NonNull
    public final Button btnPhotoAfter;

    @NonNull
    public final Button btnPhotoBefore;

    @NonNull
    public final Button btnStatus;

    /**
     * The image views and the VerticalTextView labels come in after and before pairs. Each side is
     * looked up on its own, so a missing member of a pair fails bind by itself.
     */
    @NonNull
    public final ImageView imgPhotoAfter;

    @NonNull
    public final ImageView imgPhotoBefore;

    @NonNull
    public final RelativeLayout rlBody;

    @NonNull
    public final RelativeLayout rlFooter;

    @NonNull
    public final RelativeLayout rlHeader;

    @NonNull
    public final RelativeLayout rlObtainPhoto;

    @NonNull
    public final RelativeLayout rlObtainPhotoAfter;

    @NonNull
    public final RelativeLayout rlObtainPhotoBefore;

    /**
     * rlScreen and rootView refer to one object. getRoot returns it typed as RelativeLayout, and
     * rlScreen exposes the same view under its own name.
     */
    @NonNull
    public final RelativeLayout rlScreen;

    @NonNull
    public final RelativeLayout rlSetReportStatus;

    @NonNull
    public final RelativeLayout rlSetReportStatusFooter;

    @NonNull
    public final RelativeLayout rlSetReportStatusHeader;

    @NonNull
    public final TextView tvHeader;

    /**
     * Typed as VerticalTextView, so the layout must use that class for this id; a plain TextView
     * there fails the cast in bind.
     */
    @NonNull
    public final VerticalTextView tvPhotoAfter;

    @NonNull
    public final VerticalTextView tvPhotoBefore;

    @NonNull
    public final TextView tvStatusName;

    @NonNull
    public final TextView tvStatusValue;

    /**
     * Private: instances come only from bind, which passes the views in field declaration order.
     * Adding or removing a view means changing the fields, this parameter list and bind together.
     */
    private ActivityReportAboutCleaningBinding(@NonNull RelativeLayout rootView,
            @NonNull Button btnBack, @NonNull Button btnCompleted, @NonNull Button btnPhotoAfter,
            @NonNull Button btnPhotoBefore, @NonNull Button btnStatus,
            @NonNull ImageView imgPhotoAfter, @NonNull ImageView imgPhotoBefore,
            @NonNull RelativeLayout rlBody, @NonNull RelativeLayout rlFooter,
            @NonNull RelativeLayout rlHeader, @NonNull RelativeLayout rlObtainPhoto,
            @NonNull RelativeLayout rlObtainPhotoAfter, @NonNull RelativeLayout rlObtainPhotoBefore,
            @NonNull RelativeLayout rlScreen, @NonNull RelativeLayout rlSetReportStatus,
            @NonNull RelativeLayout rlSetReportStatusFooter,
            @NonNull RelativeLayout rlSetReportStatusHeader, @NonNull TextView tvHeader,
            @NonNull VerticalTextView tvPhotoAfter, @NonNull VerticalTextView tvPhotoBefore,
            @NonNull TextView tvStatusName, @NonNull TextView tvStatusValue) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.btnCompleted = btnCompleted;
        this.btnPhotoAfter = btnPhotoAfter;
        this.btnPhotoBefore = btnPhotoBefore;
        this.btnStatus = btnStatus;
        this.imgPhotoAfter = imgPhotoAfter;
        this.imgPhotoBefore = imgPhotoBefore;
        this.rlBody = rlBody;
        this.rlFooter = rlFooter;
        this.rlHeader = rlHeader;
        this.rlObtainPhoto = rlObtainPhoto;
        this.rlObtainPhotoAfter = rlObtainPhotoAfter;
        this.rlObtainPhotoBefore = rlObtainPhotoBefore;
        this.rlScreen = rlScreen;
        this.rlSetReportStatus = rlSetReportStatus;
        this.rlSetReportStatusFooter = rlSetReportStatusFooter;
        this.rlSetReportStatusHeader = rlSetReportStatusHeader;
        this.tvHeader = tvHeader;
        this.tvPhotoAfter = tvPhotoAfter;
        this.tvPhotoBefore = tvPhotoBefore;
        this.tvStatusName = tvStatusName;
        this.tvStatusValue = tvStatusValue;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityReportAboutCleaningBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityReportAboutCleaningBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached and added manually if requested, so bind always
        // receives the layout root. attachToParent true requires a non-null parent, since addView
        // is called on it directly.
        View root = inflater.inflate(R.layout.activity_report_about_cleaning, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityReportAboutCleaningBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id for the error message.
        int id;
        missingId: {
            // Lookups run in this order, and id is updated before each one, so the first absent
            // view decides the message. For example, with rl_body and tv_header both absent, the
            // break happens at rl_body and tv_header is never checked.
            id = R.id.btn_back;
            Button btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.btn_completed;
            Button btnCompleted = ViewBindings.findChildViewById(rootView, id);
            if (btnCompleted == null) {
                break missingId;
            }

            id = R.id.btn_photo_after;
            Button btnPhotoAfter = ViewBindings.findChildViewById(rootView, id);
            if (btnPhotoAfter == null) {
                break missingId;
            }

            id = R.id.btn_photo_before;
            Button btnPhotoBefore = ViewBindings.findChildViewById(rootView, id);
            if (btnPhotoBefore == null) {
                break missingId;
            }

            id = R.id.btn_status;
            Button btnStatus = ViewBindings.findChildViewById(rootView, id);
            if (btnStatus == null) {
                break missingId;
            }

            id = R.id.img_photo_after;
            // Assigning the generic lookup result to ImageView adds a cast, so a view of another
            // class under this id throws ClassCastException rather than the missing-view error.
            ImageView imgPhotoAfter = ViewBindings.findChildViewById(rootView, id);
            if (imgPhotoAfter == null) {
                break missingId;
            }

            id = R.id.img_photo_before;
            ImageView imgPhotoBefore = ViewBindings.findChildViewById(rootView, id);
            if (imgPhotoBefore == null) {
                break missingId;
            }

            id = R.id.rl_body;
            RelativeLayout rlBody = ViewBindings.findChildViewById(rootView, id);
            if (rlBody == null) {
                break missingId;
            }

            id = R.id.rl_footer;
            RelativeLayout rlFooter = ViewBindings.findChildViewById(rootView, id);
            if (rlFooter == null) {
                break missingId;
            }

            id = R.id.rl_header;
            RelativeLayout rlHeader = ViewBindings.findChildViewById(rootView, id);
            if (rlHeader == null) {
                break missingId;
            }

            id = R.id.rl_obtain_photo;
            RelativeLayout rlObtainPhoto = ViewBindings.findChildViewById(rootView, id);
            if (rlObtainPhoto == null) {
                break missingId;
            }

            id = R.id.rl_obtain_photo_after;
            RelativeLayout rlObtainPhotoAfter = ViewBindings.findChildViewById(rootView, id);
            if (rlObtainPhotoAfter == null) {
                break missingId;
            }

            id = R.id.rl_obtain_photo_before;
            RelativeLayout rlObtainPhotoBefore = ViewBindings.findChildViewById(rootView, id);
            if (rlObtainPhotoBefore == null) {
                break missingId;
            }

            // This cast runs only after the thirteen lookups above have succeeded. If the root
            // were not a RelativeLayout and btn_back were missing, the missing-view error for
            // btn_back would be thrown first, and this cast would never run.
            RelativeLayout rlScreen = (RelativeLayout) rootView;

            id = R.id.rl_set_report_status;
            RelativeLayout rlSetReportStatus = ViewBindings.findChildViewById(rootView, id);
            if (rlSetReportStatus == null) {
                break missingId;
            }

            id = R.id.rl_set_report_status_footer;
            RelativeLayout rlSetReportStatusFooter = ViewBindings.findChildViewById(rootView, id);
            if (rlSetReportStatusFooter == null) {
                break missingId;
            }

            id = R.id.rl_set_report_status_header;
            RelativeLayout rlSetReportStatusHeader = ViewBindings.findChildViewById(rootView, id);
            if (rlSetReportStatusHeader == null) {
                break missingId;
            }

            id = R.id.tv_header;
            TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
            if (tvHeader == null) {
                break missingId;
            }

            id = R.id.tv_photo_after;
            // The result must be a VerticalTextView; any other class under tv_photo_after throws
            // ClassCastException on this assignment.
            VerticalTextView tvPhotoAfter = ViewBindings.findChildViewById(rootView, id);
            if (tvPhotoAfter == null) {
                break missingId;
            }

            id = R.id.tv_photo_before;
            VerticalTextView tvPhotoBefore = ViewBindings.findChildViewById(rootView, id);
            if (tvPhotoBefore == null) {
                break missingId;
            }

            id = R.id.tv_status_name;
            TextView tvStatusName = ViewBindings.findChildViewById(rootView, id);
            if (tvStatusName == null) {
                break missingId;
            }

            id = R.id.tv_status_value;
            TextView tvStatusValue = ViewBindings.findChildViewById(rootView, id);
            if (tvStatusValue == null) {
                break missingId;
            }

            // Only reached once all twenty-one lookups have found their views. If any lookup
            // failed, everything found before it is discarded and no partial binding exists.
            return new ActivityReportAboutCleaningBinding((RelativeLayout) rootView, btnBack,
                    btnCompleted, btnPhotoAfter, btnPhotoBefore, btnStatus, imgPhotoAfter,
                    imgPhotoBefore, rlBody, rlFooter, rlHeader, rlObtainPhoto, rlObtainPhotoAfter,
                    rlObtainPhotoBefore, rlScreen, rlSetReportStatus, rlSetReportStatusFooter,
                    rlSetReportStatusHeader, tvHeader, tvPhotoAfter, tvPhotoBefore, tvStatusName,
                    tvStatusValue);
        }
        // getResourceName turns the failing numeric id into its package:type/entry form for the
        // message. It throws Resources.NotFoundException if the id has no resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
