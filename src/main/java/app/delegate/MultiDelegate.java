/*
 * Bundles many unrelated callbacks into one class: each instance keeps an int tag and a target
 * object, and each interface method casts target to the type that behaviour needs. An instance
 * therefore works only through the methods that match the object it was built with, and any other
 * method throws ClassCastException. Only onApplyWindowInsets branches on tag; the other methods
 * rely on the caller pairing them with the right target. Constructors that take a specific
 * argument type set the tag themselves and build target from that argument. Most callbacks hand
 * the event on to listeners or handlers held by the target, such as presenter callbacks, toolbar
 * listeners and a popup's handler.
 */
package app.delegate;

import accessibility.DoneCallback;

import algorithm.AlgorithmSpec;

import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.S_2;
import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.C1_2;
import androidx.appcompat.widget.G1_2;
import androidx.appcompat.widget.Q0_2;
import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.h0_2;
import androidx.appcompat.widget.l1_2;
import androidx.appcompat.widget.l_2;
import androidx.fragment.app.M;
import androidx.profileinstaller.ProfileInstallReceiver;
import androidx.recyclerview.widget.J_2;

import asn1.ActionCallback;
import asn1.Asn1Reader;

import cms.ContentParseException;
import cms.ContentSetup;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.behavior.SwipeDismissBehavior;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.sytavia.rwanda.SytaViaApplication;

import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;

import envelope.ContentRecord;
import envelope.EncryptedPayload;
import envelope.EnvelopeRecord;
import envelope.HeaderRecord;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import menu.CascadingMenuInfo;
import menu.CascadingPopup;
import menu.HoverRunnable;
import menu.MenuCallback;
import menu.MenuItemModel;
import menu.MenuModel;
import menu.PresenterCallback;
import menu.SubMenuImpl;

import metadata.Metadata;

import objects.ObjectHelper;

import profiles.InstallCallback;

import readable.ByteSource;

import sheet.EdgeCallback;
import sheet.ProfileDialog;

import sqlite.SqlRows;

import swipe.DismissListener;

import tables.ColumnInfo;
import tables.TableSchema;

import textsupport.EditTextHelper;
import textsupport.TextViewHelper;

import validation.CheckResult;

import viewsupport.FitsSystemWindowsHelper;
import viewsupport.InsetsListener;
import viewsupport.LayoutDirectionHelper;
import viewsupport.ViewSupport;
import viewsupport.WindowInsetsHolder;

public class MultiDelegate implements ComponentSupplier, PresenterCallback, MenuCallback, h0_2,
        com.google.android.material.button.a_2, com.google.android.material.internal.g_2, InsetsListener,
        DoneCallback, l1_2, InstallCallback, Q0_2 {
    // Selects which of the merged behaviours this instance performs.
    public final int tag;
    /**
     * Object the callbacks act on; its runtime type depends on the behaviour this instance serves
     * and ranges from views and presenters to maps and helpers.
     */
    public final Object target;

    public MultiDelegate(int tag, Object target) {
        this.tag = tag;
        this.target = target;
    }

    // The source argument is not kept.
    public MultiDelegate(int tag, Object source, Object target) {
        this.tag = tag;
        this.target = target;
    }

    /**
     * Tag 2 pairs with a fresh ConcurrentHashMap as target, so that map can be used from several
     * threads.
     */
    public MultiDelegate() {
        this.tag = 2;
        target = new ConcurrentHashMap<>();
    }

    /**
     * Tag 23 stores the insets on an AppBarLayout, and any other tag treats target as a
     * ProfileDialog; both paths return the insets unchanged rather than consuming them.
     */
    @Override
    public WindowInsetsHolder onApplyWindowInsets(View v, WindowInsetsHolder insets) {
        Object target = this.target;
        switch (this.tag) {
            case 23:
                AppBarLayout appBarLayout = (AppBarLayout) target;
                WeakHashMap views = ViewSupport.viewMap;
                // Insets are kept only when the bar fits system windows, otherwise null is stored,
                // so toggling that flag also registers as a change below.
                WindowInsetsHolder newInsets = FitsSystemWindowsHelper.getFitsSystemWindows(appBarLayout) ? insets : null;
                // Layout is requested only when the stored value actually differs, so repeated
                // identical insets cost no layout pass.
                if (!ObjectHelper.areEqual(appBarLayout.k, newInsets)) {
                    appBarLayout.k = newInsets;
                    // Drawing stays enabled only while y is set and the top inset is positive; for
                    // example, a 24px inset with y present clears willNotDraw.
                    appBarLayout.setWillNotDraw(!(appBarLayout.y != null && appBarLayout.getTopInset() > 0));
                    appBarLayout.requestLayout();
                }
                return insets;
            default:
                ProfileDialog profileDialog = (ProfileDialog) target;
                // The old edge callback is removed from the behaviour's list before a new one is
                // built; otherwise every insets dispatch would leave a stale callback holding old
                // insets.
                EdgeCallback previousCallback = profileDialog.edgeCallback;
                if (previousCallback != null) {
                    profileDialog.behavior.W.remove(previousCallback);
                }
                profileDialog.edgeCallback = new EdgeCallback(profileDialog.sheetView, insets);
                profileDialog.edgeCallback.setWindow(profileDialog.getWindow());
                BottomSheetBehavior behavior = profileDialog.behavior;
                EdgeCallback currentCallback = profileDialog.edgeCallback;
                ArrayList callbacks = behavior.W;
                // The contains check keeps the callback list free of duplicates.
                if (!callbacks.contains(currentCallback)) {
                    callbacks.add(currentCallback);
                }
                return insets;
        }
    }

    @Override
    public void onResult(int resultCode, Serializable data) {
        String code = "";
        switch (resultCode) {
            case 1:
                code = "RESULT_INSTALL_SUCCESS";
                break;
            case 2:
                code = "RESULT_ALREADY_INSTALLED";
                break;
            case 3:
                code = "RESULT_UNSUPPORTED_ART_VERSION";
                break;
            case 4:
                code = "RESULT_NOT_WRITABLE";
                break;
            case 5:
                code = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                break;
            case 6:
                code = "RESULT_BASELINE_PROFILE_NOT_FOUND";
                break;
            case 7:
                code = "RESULT_IO_EXCEPTION";
                break;
            case 8:
                code = "RESULT_PARSE_EXCEPTION";
                break;
            case 10:
                code = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                break;
            case 11:
                code = "RESULT_DELETE_SKIP_FILE_SUCCESS";
                break;
        }
        // Codes 6, 7 and 8 are logged at error level with data cast to Throwable, so callers must
        // pass a Throwable for them; all other codes log at debug level and ignore data.
        if (resultCode == 6 || resultCode == 7 || resultCode == 8) {
            Log.e("ProfileInstaller", code, (Throwable) data);
        } else {
            Log.d("ProfileInstaller", code);
        }
        ((ProfileInstallReceiver) this.target).setResultCode(resultCode);
    }

    @Override
    public void g(int state) {
    }

    @Override
    public void onDiagnosticCompressed() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }

    /**
     * Reads one ASN.1 object from the bytes as a ContentRecord, then unpacks its envelope into
     * callback, algorithm and encrypted payload. Failures in either stage become
     * ContentParseException: I/O errors while reading, and ClassCastException or
     * IllegalArgumentException as malformed content.
     */
    public MultiDelegate(byte[] byteString) throws ContentParseException {
        this.tag = 20;
        int setupState = ContentSetup.state;
        Asn1Reader reader = new Asn1Reader(byteString);
        ContentRecord contentRecord;
        try {
            contentRecord = ContentRecord.getInstance(reader.readObject());
            // A null record is reported as missing content here instead of failing later on a null
            // dereference.
            if (contentRecord == null) {
                throw new ContentParseException("No content found.");
            }
        } catch (IOException e) {
            throw new ContentParseException(e, "IOException reading content.");
        } catch (ClassCastException | IllegalArgumentException e) {
            throw new ContentParseException(e, "Malformed content.");
        }
        try {
            EnvelopeRecord envelope = EnvelopeRecord.getInstance(contentRecord.content);
            HeaderRecord header = envelope.header;
            ActionCallback callback = envelope.callback;
            EncryptedPayload action = envelope.action;
            AlgorithmSpec algorithm = action.algorithm;
            ByteSource source = new ByteSource(action.payload.bytes);
            // Payload bytes and content type are wrapped in a tag 21 instance, and target becomes
            // the value built from the callback, the algorithm and that wrapper.
            target = com.bumptech.glide.d_2.e(callback, algorithm, new MultiDelegate(21, action.contentType, source));
        } catch (ClassCastException | IllegalArgumentException e) {
            throw new ContentParseException(e, "Malformed content.");
        }
    }

    /**
     * The entries are copied into a new HashMap before being wrapped read-only, so later changes
     * to metadata.entries do not show through this target.
     */
    public MultiDelegate(Metadata metadata) {
        this.tag = 15;
        target = Collections.unmodifiableMap(new HashMap(metadata.entries));
    }

    public MultiDelegate(EditText editText) {
        this.tag = 12;
        target = new EditTextHelper(editText);
    }

    public MultiDelegate(TextView textView) {
        this.tag = 13;
        target = new TextViewHelper(textView);
    }

    @Override
    public void onCloseMenu(MenuModel menu, boolean allMenusAreClosing) {
        // For a submenu, the whole tree is closed from the parent's root menu before the
        // presenter's callback hears of it.
        if (menu instanceof SubMenuImpl) {
            ((SubMenuImpl) menu).parentMenu.getRootMenu().close(false);
        }
        PresenterCallback callback = ((l_2) this.target).i;
        if (callback != null) {
            callback.onCloseMenu(menu, allMenusAreClosing);
        }
    }

    @Override
    public boolean dismissView(View view) {
        // Slides an accepted view off by its full width, makes it invisible and notifies the
        // listener; returns false without touching the view when w rejects it.
        SwipeDismissBehavior swipeDismissBehavior = (SwipeDismissBehavior) this.target;
        boolean rtl = false;
        if (swipeDismissBehavior.w(view)) {
            WeakHashMap weakHashMap = ViewSupport.viewMap;
            if (LayoutDirectionHelper.getLayoutDirection(view) == 1) {
                rtl = true;
            }
            int i = swipeDismissBehavior.e;
            // Offset is negative when e is 0 in a right-to-left layout or e is 1 in a
            // left-to-right one; for example, a 300px view with e 0 in left-to-right moves by
            // +300.
            ViewSupport.offsetLeftAndRight(view, (i == 0 && rtl) || (i == 1 && !rtl) ? -view.getWidth() : view.getWidth());
            view.setAlpha(0.0f);
            DismissListener dismissListener = swipeDismissBehavior.b;
            if (dismissListener != null) {
                dismissListener.onDismiss(view);
            }
            return true;
        }
        return false;
    }

    @Override
    public void i(int state) {
    }

    @Override
    public boolean onSubMenuSelected(MenuModel menu) {
        l_2 presenter = (l_2) this.target;
        if (menu == presenter.g) {
            return false;
        }
        presenter.C = ((SubMenuImpl) menu).item.id;
        PresenterCallback callback = presenter.i;
        return callback != null ? callback.onSubMenuSelected(menu) : false;
    }

    @Override
    public Object get() {
        ApplicationContextModule applicationContextModule = new ApplicationContextModule((SytaViaApplication) this.target);
        return new ApplicationComponentImpl(applicationContextModule);
    }

    @Override
    public boolean onMenuItemSelected(MenuModel menu, MenuItem menuItem) {
        ActionMenuView actionMenuView = (ActionMenuView) this.target;
        androidx.appcompat.widget.p_2 itemClickListener = actionMenuView.E;
        if (itemClickListener == null) {
            return false;
        }
        Toolbar toolbar = ((C1_2) itemClickListener).e;
        // Menu providers registered on the toolbar get the item first.
        Iterator iterator = ((CopyOnWriteArrayList) toolbar.K_3.g).iterator();
        boolean handledByProvider = false;
        // The loop stops at the first provider entry whose check returns true, and the click then
        // counts as handled without reaching the toolbar listener.
        while (iterator.hasNext()) {
            if (((M) iterator.next()).a.p()) {
                handledByProvider = true;
                break;
            }
        }
        if (handledByProvider) {
            return true;
        }
        G1_2 toolbarListener = toolbar.M;
        // When no provider handled the item, it goes down the toolbar listener chain; with no
        // listener the result is false.
        return toolbarListener != null ? ((S_2) toolbarListener).e.c.e.onMenuItemSelected(0, menuItem) : false;
    }

    @Override
    public void onMenuChanged(MenuModel menu) {
        // Menu changes pass to the ActionMenuView's own callback z only when one is set.
        MenuCallback callback = ((ActionMenuView) this.target).z;
        if (callback != null) {
            callback.onMenuChanged(menu);
        }
    }

    @Override
    public void k(MenuModel menu, MenuItemModel menuItem) {
        ((CascadingPopup) this.target).handler.removeCallbacksAndMessages(menu);
    }

    @Override
    public void h(MenuModel parent, MenuItemModel currentChild) {
        CascadingMenuInfo nextInfo;
        CascadingPopup popup = (CascadingPopup) this.target;
        popup.handler.removeCallbacksAndMessages(null);
        ArrayList showingMenus = popup.showingMenus;
        int size = showingMenus.size();
        int index = 0;
        // Linear search for the parent among the showing menus; when it is not showing, index
        // becomes -1 and nothing is scheduled.
        while (true) {
            if (index >= size) {
                index = -1;
                break;
            } else if (parent == ((CascadingMenuInfo) showingMenus.get(index)).menu) {
                break;
            } else {
                index++;
            }
        }
        if (index == -1) {
            return;
        }
        // The menu after the parent is handed to the runnable; when the parent is last, for
        // example index 2 of size 3, nextInfo is null.
        int nextIndex = index + 1;
        if (nextIndex < showingMenus.size()) {
            nextInfo = (CascadingMenuInfo) showingMenus.get(nextIndex);
        } else {
            nextInfo = null;
        }
        HoverRunnable hoverRunnable = new HoverRunnable(this, nextInfo, currentChild, parent);
        long uptime = SystemClock.uptimeMillis() + 200;
        Handler handler = popup.handler;
        // Posting with parent as the token is what lets k cancel this runnable per menu.
        handler.postAtTime(hoverRunnable, parent, uptime);
    }

    public boolean areItemsTheSame(int oldPosition, int newPosition) {
        // Reads the item at oldPosition from e and at newPosition from f; two non-null items are
        // compared by the item callback's a, and two nulls count as the same item.
        androidx.recyclerview.widget.d_2 differ = (androidx.recyclerview.widget.d_2) this.target;
        Object oldItem = differ.e.get(oldPosition);
        Object newItem = differ.f.get(newPosition);
        if (oldItem != null && newItem != null) {
            return ((androidx.recyclerview.widget.c_2) differ.h.b.b).a(oldItem, newItem);
        }
        if (oldItem == null && newItem == null) {
            return true;
        }
        // A null paired with a non-null item is a different item.
        return false;
    }

    /**
     * As in areItemsTheSame, a null paired with a non-null item returns false.
     */
    public boolean areContentsTheSame(int oldPosition, int newPosition) {
        androidx.recyclerview.widget.d_2 differ = (androidx.recyclerview.widget.d_2) this.target;
        Object oldItem = differ.e.get(oldPosition);
        Object newItem = differ.f.get(newPosition);
        if (oldItem != null && newItem != null) {
            // Non-null pairs use the callback's b here, where areItemsTheSame uses a.
            return ((androidx.recyclerview.widget.c_2) differ.h.b.b).b(oldItem, newItem);
        }
        return oldItem == null && newItem == null;
    }

    public void onItemRangeChanged(int oldPosition, int newPosition) {
        androidx.recyclerview.widget.d_2 differ = (androidx.recyclerview.widget.d_2) this.target;
        Object oldItem = differ.e.get(oldPosition);
        Object newItem = differ.f.get(newPosition);
        // Both items must be non-null at this point; a null on either side throws AssertionError.
        if (oldItem == null || newItem == null) {
            throw new AssertionError();
        }
        Object itemCallback = differ.h.b.b;
    }

    /**
     * Inserted ranges go to a_3's e with the same position and count; removed ranges below go to
     * its f.
     */
    public void onItemInserted(int position, int count) {
        ((J_2) this.target).a_3.e(position, count);
    }

    public void onItemRemoved(int position, int count) {
        ((J_2) this.target).a_3.f(position, count);
    }
}
