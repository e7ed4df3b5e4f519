/*
 * Gives typed access to every view of the add/edit book form. That covers the text fields, the
 * category chip group with its ten chips, the three switches, the cover and PDF pickers and the
 * save button. inflate builds the activity_add_edit_book tree and passes it to bind. bind finds
 * each view by id in a fixed order and builds the holder only when all of them exist. The holder
 * is immutable once built, so callers read field values straight off these views. When the layout
 * changes, these lookups must change with it, or binding fails at runtime.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.sytavia.rwanda.R;

/** View binding of the add/edit book form (layout activity_add_edit_book). */
public final class AddEditBookBinding implements ViewBinding {
    /**
     * Private and exposed through getRoot as a ScrollView, which is the type the cast in bind
     * requires of the layout's root.
     */
    private final ScrollView rootView;
    public final Button btnBack;
    public final EditText etTitle;
    public final EditText etAuthor;
    public final EditText etDescription;
    public final EditText etAgeMin;
    public final EditText etAgeMax;
    public final EditText etPageCount;
    public final EditText etRebLink;
    /**
     * The group and each of its ten chips are bound separately. Callers can therefore work with a
     * chip directly or through the group, and a chip missing from the layout fails binding even
     * when the group is found.
     */
    public final ChipGroup chipGroupCategory;
    public final Chip chipCategory1;
    public final Chip chipCategory2;
    public final Chip chipCategory3;
    public final Chip chipCategory4;
    public final Chip chipCategory5;
    public final Chip chipCategory6;
    public final Chip chipCategory7;
    public final Chip chipCategory8;
    public final Chip chipCategory9;
    public final Chip chipCategory10;
    /**
     * Three independent toggles, each bound by its own id; nothing here links their states.
     */
    public final SwitchCompat switchFree;
    public final SwitchCompat switchFeatured;
    public final SwitchCompat switchNew;
    public final Button btnChooseCover;
    public final ImageView ivCover;
    public final Button btnChoosePdf;
    public final TextView tvPdfStatus;
    public final Button btnSave;

    /**
     * Private, so instances come only from bind after every view has been found; arguments arrive
     * in field order.
     */
    private AddEditBookBinding(ScrollView rootView, Button btnBack, EditText etTitle, EditText etAuthor, EditText etDescription, EditText etAgeMin, EditText etAgeMax, EditText etPageCount, EditText etRebLink, ChipGroup chipGroupCategory, Chip chipCategory1, Chip chipCategory2, Chip chipCategory3, Chip chipCategory4, Chip chipCategory5, Chip chipCategory6, Chip chipCategory7, Chip chipCategory8, Chip chipCategory9, Chip chipCategory10, SwitchCompat switchFree, SwitchCompat switchFeatured, SwitchCompat switchNew, Button btnChooseCover, ImageView ivCover, Button btnChoosePdf, TextView tvPdfStatus, Button btnSave) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.etTitle = etTitle;
        this.etAuthor = etAuthor;
        this.etDescription = etDescription;
        this.etAgeMin = etAgeMin;
        this.etAgeMax = etAgeMax;
        this.etPageCount = etPageCount;
        this.etRebLink = etRebLink;
        this.chipGroupCategory = chipGroupCategory;
        this.chipCategory1 = chipCategory1;
        this.chipCategory2 = chipCategory2;
        this.chipCategory3 = chipCategory3;
        this.chipCategory4 = chipCategory4;
        this.chipCategory5 = chipCategory5;
        this.chipCategory6 = chipCategory6;
        this.chipCategory7 = chipCategory7;
        this.chipCategory8 = chipCategory8;
        this.chipCategory9 = chipCategory9;
        this.chipCategory10 = chipCategory10;
        this.switchFree = switchFree;
        this.switchFeatured = switchFeatured;
        this.switchNew = switchNew;
        this.btnChooseCover = btnChooseCover;
        this.ivCover = ivCover;
        this.btnChoosePdf = btnChoosePdf;
        this.tvPdfStatus = tvPdfStatus;
        this.btnSave = btnSave;
    }

    @Override
    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attachment, so the root has no parent-derived layout params
     * until something places it in a container.
     */
    public static AddEditBookBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing the parent with attachToRoot false lets the inflater size the root for that parent
     * without adding it twice. When attachToParent is true the root is added below, which needs a
     * non-null parent.
     */
    public static AddEditBookBinding inflate(LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_add_edit_book, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any already inflated tree that contains these ids, not only one produced by
     * inflate.
     */
    public static AddEditBookBinding bind(View rootView) {
        // Updated before each lookup so the exception after the labelled block can name the
        // failing view; the initial 0 is never reported, because every break follows an
        // assignment.
        int id = 0;
        missing: {
            id = R.id.btnBack;
            Button btnBack = ViewBindings.findChildViewById(rootView, id);
            // Each null check breaks out at once, so later views are not searched. If etTitle and
            // btnSave were both absent, only etTitle would be reported.
            if (btnBack == null) break missing;
            id = R.id.etTitle;
            EditText etTitle = ViewBindings.findChildViewById(rootView, id);
            if (etTitle == null) break missing;
            id = R.id.etAuthor;
            EditText etAuthor = ViewBindings.findChildViewById(rootView, id);
            if (etAuthor == null) break missing;
            id = R.id.etDescription;
            EditText etDescription = ViewBindings.findChildViewById(rootView, id);
            if (etDescription == null) break missing;
            id = R.id.etAgeMin;
            EditText etAgeMin = ViewBindings.findChildViewById(rootView, id);
            if (etAgeMin == null) break missing;
            id = R.id.etAgeMax;
            EditText etAgeMax = ViewBindings.findChildViewById(rootView, id);
            if (etAgeMax == null) break missing;
            id = R.id.etPageCount;
            EditText etPageCount = ViewBindings.findChildViewById(rootView, id);
            if (etPageCount == null) break missing;
            id = R.id.etRebLink;
            EditText etRebLink = ViewBindings.findChildViewById(rootView, id);
            if (etRebLink == null) break missing;
            id = R.id.chipGroupCategory;
            ChipGroup chipGroupCategory = ViewBindings.findChildViewById(rootView, id);
            if (chipGroupCategory == null) break missing;
            // Ten lookups with identical shape; adding an eleventh chip to the layout needs a new
            // field, constructor argument, lookup and argument in the final call, in matching
            // order.
            id = R.id.chipCategory1;
            Chip chipCategory1 = ViewBindings.findChildViewById(rootView, id);
            if (chipCategory1 == null) break missing;
            id = R.id.chipCategory2;
            Chip chipCategory2 = ViewBindings.findChildViewById(rootView, id);
            if (chipCategory2 == null) break missing;
            id = R.id.chipCategory3;
            Chip chipCategory3 = ViewBindings.findChildViewById(rootView, id);
            if (chipCategory3 == null) break missing;
            id = R.id.chipCategory4;
            Chip chipCategory4 = ViewBindings.findChildViewById(rootView, id);
            if (chipCategory4 == null) break missing;
            id = R.id.chipCategory5;
            Chip chipCategory5 = ViewBindings.findChildViewById(rootView, id);
            if (chipCategory5 == null) break missing;
            id = R.id.chipCategory6;
            Chip chipCategory6 = ViewBindings.findChildViewById(rootView, id);
            if (chipCategory6 == null) break missing;
            id = R.id.chipCategory7;
            Chip chipCategory7 = ViewBindings.findChildViewById(rootView, id);
            if (chipCategory7 == null) break missing;
            id = R.id.chipCategory8;
            Chip chipCategory8 = ViewBindings.findChildViewById(rootView, id);
            if (chipCategory8 == null) break missing;
            id = R.id.chipCategory9;
            Chip chipCategory9 = ViewBindings.findChildViewById(rootView, id);
            if (chipCategory9 == null) break missing;
            id = R.id.chipCategory10;
            Chip chipCategory10 = ViewBindings.findChildViewById(rootView, id);
            if (chipCategory10 == null) break missing;
            // The switches are looked up as SwitchCompat; a plain Switch under the same id would
            // not fit that type.
            id = R.id.switchFree;
            SwitchCompat switchFree = ViewBindings.findChildViewById(rootView, id);
            if (switchFree == null) break missing;
            id = R.id.switchFeatured;
            SwitchCompat switchFeatured = ViewBindings.findChildViewById(rootView, id);
            if (switchFeatured == null) break missing;
            id = R.id.switchNew;
            SwitchCompat switchNew = ViewBindings.findChildViewById(rootView, id);
            if (switchNew == null) break missing;
            id = R.id.btnChooseCover;
            Button btnChooseCover = ViewBindings.findChildViewById(rootView, id);
            if (btnChooseCover == null) break missing;
            id = R.id.ivCover;
            ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
            if (ivCover == null) break missing;
            id = R.id.btnChoosePdf;
            Button btnChoosePdf = ViewBindings.findChildViewById(rootView, id);
            if (btnChoosePdf == null) break missing;
            id = R.id.tvPdfStatus;
            TextView tvPdfStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvPdfStatus == null) break missing;
            id = R.id.btnSave;
            Button btnSave = ViewBindings.findChildViewById(rootView, id);
            if (btnSave == null) break missing;
            // All lookups succeeded; the cast requires the root to be a ScrollView and throws
            // ClassCastException otherwise.
            return new AddEditBookBinding((ScrollView) rootView, btnBack, etTitle, etAuthor, etDescription, etAgeMin, etAgeMax, etPageCount, etRebLink, chipGroupCategory, chipCategory1, chipCategory2, chipCategory3, chipCategory4, chipCategory5, chipCategory6, chipCategory7, chipCategory8, chipCategory9, chipCategory10, switchFree, switchFeatured, switchNew, btnChooseCover, ivCover, btnChoosePdf, tvPdfStatus, btnSave);
        }
        // Reached only through a break. getResourceName gives the id in package:type/entry form,
        // ending for example in id/etAuthor, and the error is thrown as a NullPointerException.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
