/*
 * A bottom-bar button made of an icon and a title inflated into this LinearLayout, whose look
 * follows its selected state. Selection flows from setSelected to dispatchSetSelected, which
 * redraws through updateUi and, on becoming selected, reports this view's id to the
 * SelectionListener. Tapping selects the button but never deselects it, so deselection needs a
 * setSelected(false) call from elsewhere.
 */
package com.brasator.poply.old_structure.widget.button;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brasator.poply.R;

public class BottomNavigationButton extends LinearLayout {

  @BindView(R.id.root)
  protected View root;
  @BindView(R.id.title)
  protected TextView titleView;
  @BindView(R.id.icon)
  protected ImageView icon;
  private String title;
  /**
   * -1 marks an absent drawable; updateUi then shows no icon.
   */
  private int iconResId = -1;
  private int selectedIconResId = -1;
  private int textColor = -1;
  private int selectedTextColor = -1;
  private SelectionListener selectionListener;

  /**
   * This constructor has no attributes, so the title, icons and colours keep their defaults.
   */
  public BottomNavigationButton(Context context) {
    super(context);
    init(null);
  }

  public BottomNavigationButton(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(attrs);
  }

  public BottomNavigationButton(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(attrs);
  }

  private void init(AttributeSet attrs) {
    // Inflating and binding must come first, because the bound views are null until then and
    // updateUi uses them.
    ButterKnife.bind(this, inflate(getContext(), R.layout.button_bottom_navigation, this));

    if (attrs != null) {
      TypedArray a =
          getContext().obtainStyledAttributes(attrs, R.styleable.bottom_navigation_button);
      // Attributes are read by styleable index: 3 title, 0 icon, 1 selected icon, 2 selected text
      // colour resource; the unselected text colour comes from a fixed resource, not an attribute.
      title = a.getString(3);
      iconResId = a.getResourceId(0, -1);
      selectedIconResId = a.getResourceId(1, -1);
      textColor = ContextCompat.getColor(getContext(), R.color.text_color_tabs);
      selectedTextColor =
          ContextCompat.getColor(getContext(), a.getResourceId(2, -1));
      a.recycle();
    }

    root.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        // The guard makes a tap on an already selected button a no-op, so the call always passes
        // true.
        if (!isSelected()) {
          setSelected(!isSelected());
        }
      }
    });
    updateUi();
  }

  private void updateUi() {
    titleView.setText(title);
    // Selected state uses 14 sp text instead of 12, the selected icon and colour, and its own top
    // padding; left and right padding are reloaded and bottom padding is kept.
    titleView.setTextColor(isSelected() ? selectedTextColor : textColor);
    titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, isSelected() ? 14 : 12);
    int iconRes = isSelected() ? selectedIconResId : iconResId;
    icon.setImageDrawable(iconRes == -1 ? null : ContextCompat.getDrawable(getContext(), iconRes));
    root.setPadding(getContext().getResources()
            .getDimensionPixelSize(R.dimen.bottom_navigation_button_padding_left),
        getContext().getResources()
            .getDimensionPixelSize(isSelected() ? R.dimen.bottom_navigation_button_padding_top_selected : R.dimen.bottom_navigation_button_padding_top),
        getContext().getResources()
            .getDimensionPixelSize(R.dimen.bottom_navigation_button_padding_right),
        root.getPaddingBottom());
  }

  @Override
  public void dispatchSetSelected(boolean selected) {
    // View.setSelected routes through here, so every selection change redraws; the listener hears
    // only selection, never deselection.
    super.dispatchSetSelected(selected);
    updateUi();
    if (selected && selectionListener != null) {
      selectionListener.selectionChanged(getId());
    }
  }

  public void setSelectedListener(SelectionListener listener) {
    this.selectionListener = listener;
  }

  public interface SelectionListener {
    void selectionChanged(int id);
  }
}
