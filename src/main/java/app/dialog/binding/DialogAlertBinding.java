/*
 * Binds an AlertDialogViewModel to a dialog tree of eight views: a title, a divider, HTML message
 * text, and either one left button or a bar holding right and center buttons. setModel and model
 * property changes set bits in dirtyFlags and request a rebind; executeBindings later snapshots
 * and clears those bits, calls only the getters whose bits are set and writes the matching views.
 * Bits 0x1 to 0x20 mark changed inputs, while bits from 0x40 up are set on the local copy during a
 * pass to record which branch an empty-text check took. The three click listeners are reused
 * across passes and call the current model.
 */
package app.dialog.binding;

import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.dialog.alert.AlertDialogViewModel;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.talmedor.app.student.BR;

public class DialogAlertBinding extends DialogBindingBase {
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;
	/**
	 * Passed as the local field count, giving one observable slot, index 0, which setModel
	 * registers and onFieldChange handles.
	 */
	private static final int OBJ_1 = 1;
	/**
	 * The only variable id setVariable accepts; setModel also reports it through
	 * notifyPropertyChanged.
	 */
	private static final int sModelId = 53;
	private static final int sModelPositiveColor = 121;
	/**
	 * Field id 237 sets bit 0x2, which among the inner masks only 0x23 holds, so a change reported
	 * under it re-reads getTitle and refreshes titleView, not contentView.
	 */
	private static final int sModelMessage = 237;
	private static final int sModelNegativeTitle = 130;
	private static final int sModelPositiveTitle = 145;
	static {
		sIncludes = null;
		// With no included layouts and no views looked up by id, mapBindings finds all eight views
		// through their binding tags.
		sViewsWithIds = null;
	}
	public final LinearLayout container;
	public final View dividerView;
	/**
	 * The constructor's invalidateAll overwrites this all-bits value with 0x20.
	 */
	public long dirtyFlags = -1;
	public final TextView contentView, titleView;
	public final Button leftButton, rightButton, centerButton;
	public final LinearLayout buttonBar;
	public DialogAlertBinding.DismissClickListener dismissListener;
	public DialogAlertBinding.ConfirmClickListener confirmListener;
	public DialogAlertBinding.CloseClickListener closeListener;

	public DialogAlertBinding(final DataBindingComponent bindingComponent, final View root) {
		super(bindingComponent, root, OBJ_1);
		// Indexes 0 to 7 of the returned array follow the layout's tags, so each cast below must
		// match the view type at that index.
		final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
		container = (LinearLayout) bindings[0];
		titleView = (TextView) bindings[1];
		// Each mapped child's tag is cleared so the tag used for mapping does not stay on the
		// view.
		titleView.setTag(null);
		dividerView = (View) bindings[2];
		dividerView.setTag(null);
		contentView = (TextView) bindings[3];
		contentView.setTag(null);
		this.leftButton = (Button) bindings[4];
		this.leftButton.setTag(null);
		buttonBar = (LinearLayout) bindings[5];
		buttonBar.setTag(null);
		rightButton = (Button) bindings[6];
		rightButton.setTag(null);
		centerButton = (Button) bindings[7];
		centerButton.setTag(null);
		// Stores this binding on the root view, then invalidateAll schedules the first full pass.
		this.setRootTag(root);
		this.invalidateAll();
	}

	public void setModel(final AlertDialogViewModel Model) {
		// Registering at local field 0 routes property changes of Model to onFieldChange with
		// localFieldId 0, replacing any earlier model's registration.
		this.updateRegistration(0, Model);
		this.model = Model;
		synchronized (this) {
			// Bit 0x1 is in every mask executeBindings tests, so a new model refreshes every view.
			this.dirtyFlags |= 0x1;
		}
		this.notifyPropertyChanged(sModelId);
		super.requestRebind();
	}

	@Override
	public void executeBindings() {
		long dirtyFlags;
		// Copying and clearing under the lock means a change flagged after this point sets fresh
		// bits for the next pass rather than being lost.
		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		final AlertDialogViewModel model = this.model;
		boolean primaryEmpty;
		String buttonText;
		int textColor;
		DismissClickListener dismissListener;
		ConfirmClickListener confirmListener;
		CloseClickListener closeListener;
		int backgroundColor;
		String titleText;
		String title;
		int titleVisible;
		String secondaryText;
		String primaryText;
		// Each write block below tests the same mask its values were read under, or a subset of
		// it, so the null, 0 and false defaults of a clean group are not written to views.
		if ((dirtyFlags & 0x3fL) != 0) {
			if ((dirtyFlags & 0x39L) != 0) {
				if (model != null) {
					primaryText = model.getPrimaryText();
				} else {
					primaryText = null;
				}
				primaryEmpty = TextUtils.isEmpty(primaryText);
				// This repeat of the 0x39 test always holds here; it records bit 0x80 for an empty
				// primary text or 0x40 for a non-empty one, which the secondary-text check below
				// reads.
				if ((dirtyFlags & 0x39L) != 0) {
					if (primaryEmpty) {
						dirtyFlags |= 0x80L;
					} else {
						dirtyFlags |= 0x40L;
					}
				}
			} else {
				primaryText = null;
				primaryEmpty = false;
			}

			// With no model, listeners become null and both colours 0, so the 0x21 block removes
			// the click handlers and applies fully transparent colours.
			if (((dirtyFlags & 0x21L) != 0) && (model != null)) {
				buttonText = model.getButtonText();
				textColor = model.getTextColor();
				// Each listener is created once and kept; only its model field changes, and it is
				// attached in the same pass that sets that field.
				if (this.dismissListener == null) {
					this.dismissListener = new DismissClickListener();
				}
				dismissListener = this.dismissListener;
				dismissListener.model = model;
				if (this.confirmListener == null) {
					this.confirmListener = new ConfirmClickListener();
				}
				confirmListener = this.confirmListener;
				confirmListener.model = model;
				if (this.closeListener == null) {
					this.closeListener = new CloseClickListener();
				}
				closeListener = this.closeListener;
				closeListener.model = model;
				backgroundColor = model.getBackgroundColor();
			} else {
				buttonText = null;
				dismissListener = null;
				confirmListener = null;
				closeListener = null;
				textColor = 0;
				backgroundColor = 0;
			}

			if (((dirtyFlags & 0x31L) != 0) && (model != null)) {
				secondaryText = model.getSecondaryText();
			} else {
				secondaryText = null;
			}

			if (((dirtyFlags & 0x25L) != 0) && (model != null)) {
				// getMessage's result is held in titleText and written to contentView under mask
				// 0x25.
				titleText = model.getMessage();
			} else {
				titleText = null;
			}

			if ((dirtyFlags & 0x23L) != 0) {
				if (model != null) {
					title = model.getTitle();
				} else {
					title = null;
				}
				boolean titleEmpty = TextUtils.isEmpty(title);
				if ((dirtyFlags & 0x23L) != 0) {
					if (titleEmpty) {
						dirtyFlags |= 0x200L;
					} else {
						dirtyFlags |= 0x100L;
					}
				}
				// Example: a null or empty title gives GONE, so the title takes no space; any
				// other text gives VISIBLE.
				titleVisible = titleEmpty ? android.view.View.GONE : android.view.View.VISIBLE;
			} else {
				title = null;
				titleVisible = 0;
			}
		} else {
			secondaryText = null;
			titleText = null;
			buttonText = null;
			dismissListener = null;
			confirmListener = null;
			primaryText = null;
			closeListener = null;
			title = null;
			textColor = 0;
			primaryEmpty = false;
			backgroundColor = 0;
			titleVisible = 0;
		}

		boolean buttonTextEmpty;
		// Bit 0x40 exists only when the primary text was non-empty, so the secondary text is
		// checked only then; an empty primary text skips this and is forced to the single button
		// below.
		if ((dirtyFlags & 0x40L) != 0) {
			if (model != null) {
				secondaryText = model.getSecondaryText();
			}
			buttonTextEmpty = TextUtils.isEmpty(secondaryText);
		} else {
			buttonTextEmpty = false;
		}

		int buttonBarVisible;
		int singleButtonVisible;
		if ((dirtyFlags & 0x39L) != 0) {
			// With either button text missing, the single button replaces the button bar.
			if (primaryEmpty) {
				buttonTextEmpty = true;
			}
			if ((dirtyFlags & 0x39L) != 0) {
				if (buttonTextEmpty) {
					dirtyFlags |= 0x800L;
				} else {
					dirtyFlags |= 0x400L;
				}
				if (buttonTextEmpty) {
					dirtyFlags |= 0x2000L;
				} else {
					dirtyFlags |= 0x1000L;
				}
			}
			// Example: primary "OK" with secondary "Cancel" leaves buttonTextEmpty false, showing
			// the bar and hiding the left button; "OK" with empty secondary hides the bar and
			// shows only the left button.
			buttonBarVisible = buttonTextEmpty ? android.view.View.GONE : android.view.View.VISIBLE;
			singleButtonVisible = buttonTextEmpty ? android.view.View.VISIBLE : android.view.View.GONE;
		} else {
			singleButtonVisible = 0;
			buttonBarVisible = 0;
		}
		if ((dirtyFlags & 0x21L) != 0) {
			// The divider takes the text colour as its background, so it matches the title and
			// message text.
			this.container.setBackground((new ColorDrawable(backgroundColor)));
			this.titleView.setTextColor((textColor));
			this.dividerView.setBackground(new ColorDrawable(textColor));
			this.contentView.setTextColor(textColor);
			this.leftButton.setOnClickListener(closeListener);
			TextViewBindingAdapter.setText(this.leftButton, buttonText);
			this.rightButton.setOnClickListener(confirmListener);
			this.centerButton.setOnClickListener(dismissListener);
		}

		if ((0x23L & dirtyFlags) != 0) {
			TextViewBindingAdapter.setText(this.titleView, title);
			this.titleView.setVisibility(titleVisible);
		}

		if ((0x25L & dirtyFlags) != 0) {
			// The message is parsed as HTML, so markup in it is rendered as styled text rather
			// than shown literally.
			contentView.setText(Html.fromHtml(titleText));
		}

		if ((0x39L & dirtyFlags) != 0) {
			this.leftButton.setVisibility(singleButtonVisible);
			this.buttonBar.setVisibility(buttonBarVisible);
		}

		if ((0x29L & dirtyFlags) != 0) {
			TextViewBindingAdapter.setText(this.rightButton, primaryText);
		}

		if ((dirtyFlags & 0x31L) != 0) {
			TextViewBindingAdapter.setText(this.centerButton, secondaryText);
		}
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			return this.dirtyFlags != 0;
		}
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Assigning rather than OR-ing drops other bits; 0x20 is in every mask executeBindings
			// tests, so the next pass rewrites every view.
			this.dirtyFlags = 0x20L;
		}
		this.requestRebind();
	}

	@Override
	public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
		switch (localFieldId) {
			case 0: {
				return onChangeModel(fieldId);
			}
		}
		// Only local field 0, the model, is registered, so any other id reports no change.
		return false;
	}

	@Override
	public boolean setVariable(final int variableId, final Object variable) {
		boolean variableSet = true;
		if (sModelId == variableId) {
			// A variable of another type makes this cast throw ClassCastException.
			this.setModel((app.dialog.alert.AlertDialogViewModel) variable);
		} else {
			variableSet = false;
		}
		return variableSet;
	}

	public final boolean onChangeModel(final int fieldId) {
		// Returning true tells the framework to schedule a rebind; an unknown field id returns
		// false and leaves dirtyFlags unchanged.
		if (fieldId == BR._all) {
			synchronized (this) {
				this.dirtyFlags |= 0x1;
			}
			return true;
		} else if (fieldId == sModelMessage) {
			synchronized (this) {
				this.dirtyFlags |= 0x2;
			}
			return true;
		} else if (fieldId == sModelPositiveColor) {
			synchronized (this) {
				this.dirtyFlags |= 0x4;
			}
			return true;
		} else if (fieldId == sModelNegativeTitle) {
			synchronized (this) {
				this.dirtyFlags |= 0x8;
			}
			return true;
		} else if (fieldId == sModelPositiveTitle) {
			synchronized (this) {
				this.dirtyFlags |= 0x10;
			}
			return true;
		}
		return false;
	}

	/**
	 * The three listeners differ only in the model method they call: the left button's calls
	 * onDefaultClick, the right button's onPrimaryClick and the center button's onSecondaryClick.
	 */
	public static class CloseClickListener implements android.view.View.OnClickListener {
		public AlertDialogViewModel model;

		@Override
		public void onClick(final View arg0) {
			this.model.onDefaultClick(arg0);
		}
	}

	public static class ConfirmClickListener implements android.view.View.OnClickListener {
		public AlertDialogViewModel model;

		@Override
		public void onClick(final View arg0) {
			this.model.onPrimaryClick(arg0);
		}
	}

	public static class DismissClickListener implements android.view.View.OnClickListener {
		public AlertDialogViewModel model;

		@Override
		public void onClick(final View arg0) {
			this.model.onSecondaryClick(arg0);
		}
	}
}
