/*
 * RecyclerView adapter listing the possible values of one email option of the current member, with
 * a check mark beside the value now selected. Every call reads the member's option list afresh, so
 * the rows always reflect the member object in memory. Tapping a row writes that choice's value
 * into the option and redraws all rows so the check moves.
 */
package com.brasator.poply.feature.account.notifications;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brasator.poply.R;
import com.brasator.poply.application.Poply;
import com.brasator.poply.domain.ChoiceItem;
import com.brasator.poply.domain.EmailOptionItem;

public class EmailChoicesAdapter extends RecyclerView.Adapter {

    private static final String TAG = EmailChoicesAdapter.class.getSimpleName();

    /**
     * Index into the member's email option list; it picks which option's choices this adapter
     * shows and must stay within that list for every method here.
     */
    private final int positionOfCoice;


    public EmailChoicesAdapter(int positionOfCoice) {
        this.positionOfCoice = positionOfCoice;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_email_notification_choice_selection, parent, false);
        return new EmailChoiceViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof EmailChoiceViewHolder) {
            EmailChoiceViewHolder viewHolder = (EmailChoiceViewHolder) holder;

            //name

            if (!TextUtils.isEmpty(Poply.getMember().emailOptions().get(positionOfCoice)
                    .choices().get(position).name())) {

                viewHolder.name.setText(Poply.getMember().emailOptions().get(positionOfCoice)
                        .choices().get(position).name());
            } else {
                viewHolder.name.setText("");
            }

            //check
            String choiceTitle = Poply.getMember().emailOptions().get(positionOfCoice)
                    .choices().get(position).value();

            String currentTitle = Poply.getMember().emailOptions().get(positionOfCoice).value();


            // A row is checked when its value equals the option's current value; for example with
            // choices valued daily and weekly and the option set to weekly, only the second row
            // shows the mark.
            if (choiceTitle.equals(currentTitle)) {
                viewHolder.check.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the mark's space, so rows stay aligned whether
                // checked or not.
                viewHolder.check.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // The row count is the size of the chosen option's choice list; an empty list gives an
        // empty screen.
        return Poply.getMember().emailOptions().get(positionOfCoice).choices().size();
    }

    class EmailChoiceViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.name)
        protected TextView name;

        @BindView(R.id.check)
        protected View check;

        EmailChoiceViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.btn_choice)
        void onClickedChoiceBtn() {
            int position = getAdapterPosition();
            // NO_POSITION means the holder is no longer tied to a row, for example mid removal,
            // and indexing with it would fail.
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            String newValue = Poply.getMember().emailOptions().get(positionOfCoice)
                    .choices().get(position).value();

            // Writes straight into the member held by Poply, so no local copy exists to save.
            Poply.getMember().emailOptions().get(positionOfCoice).value(newValue);

            // The whole list is redrawn because both the old and the new checked rows must change.
            EmailChoicesAdapter.this.notifyDataSetChanged();
        }
    }
}
