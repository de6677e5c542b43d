/*
 * Binds a list of ShedulerModel exams to list rows showing name, day, month-year and time, and
 * gives each row an edit action and a delete action. The caller's list is held directly and
 * replaced through updateResults, which triggers a redraw, and getCount follows its size. Edit
 * packs the row's fields into an Intent for EditActivity. Delete opens a popup menu and, on any
 * item, removes the record by id through DbHelper. Deletion touches only the database, so the
 * shown rows change only when new data reaches updateResults.
 */
package com.garvator.pinkpromise.Adapter;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.support.v7.view.ContextThemeWrapper;
import android.support.v7.widget.PopupMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garvator.pinkpromise.Database.DbHelper;
import com.garvator.pinkpromise.EditActivity;
import com.garvator.pinkpromise.Model.ShedulerModel;
import com.garvator.pinkpromise.R;

import java.util.ArrayList;

public class ExamListAdapter extends BaseAdapter {
    Context mContext;
    public Fragment fragment;
    /**
     * Static, so every adapter instance shares the inflater set by the most recent constructor
     * call.
     */
    private static LayoutInflater inflater;
    private ArrayList<ShedulerModel> shModel = new ArrayList<>();
    private DbHelper dbhelper = null;

    public ExamListAdapter(Context c, ArrayList<ShedulerModel> sh_data) {
        super();
        mContext = c;
        this.shModel = sh_data;
        fragment = null;
        dbhelper = new DbHelper(mContext);
        inflater = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Replaces the backing list by reference and redraws, so later changes made to the passed list
     * show on the next redraw.
     */
    public void updateResults(ArrayList<ShedulerModel> searchmodel) {
        //Triggers the list update
        this.shModel = searchmodel;
        notifyDataSetChanged();
    }

    public int getCount() {
        return shModel.size();
    }

    /**
     * Returns the position itself rather than the model, so a caller that wants the exam must
     * index into the list.
     */
    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    public class Holder {
        private TextView examName;
        private TextView examDayOnly;
        private TextView examMonthYr;
        private TextView examTime;
        private LinearLayout lyDelete;
        private LinearLayout lyEdit;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Each call inflates a new row and a new Holder; convertView is not reused, so the Holder
        // only carries views within this call.
        final Holder holder = new Holder();
        View rowView;
        rowView = inflater.inflate(R.layout.exam_list_item, null);
        holder.examName = (TextView) rowView.findViewById(R.id.exam_name);
        holder.examDayOnly = (TextView) rowView.findViewById(R.id.txtvw_day_only);
        holder.examMonthYr = (TextView) rowView.findViewById(R.id.txtvw_mont_year);
        holder.examTime = (TextView) rowView.findViewById(R.id.txtvw_time);
        holder.lyEdit = (LinearLayout) rowView.findViewById(R.id.ly_edit);
        holder.lyDelete = (LinearLayout) rowView.findViewById(R.id.ly_delete);

        holder.examName.setText(shModel.get(position).getExamName());
        holder.examDayOnly.setText(shModel.get(position).getExamDateDay());
        holder.examMonthYr.setText(shModel.get(position).getExamMonth());
        holder.examTime.setText(shModel.get(position).getExamTime());

        holder.lyDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Wraps the context in the NoActionBar theme so the popup menu takes its styling
                // from that theme.
                Context wrapper = new ContextThemeWrapper(mContext, R.style.NoActionBar);
                PopupMenu popup = new PopupMenu(wrapper, v);
                popup.inflate(R.menu.popup);
                popup.show();

                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        // Runs for whichever menu item is picked: it shows the record id as a
                        // toast, then deletes that id from the table.
                        Toast.makeText(mContext, shModel.get(position).getId(), Toast.LENGTH_SHORT).show();
                        dbhelper.deleteFromSubmitQueueTable(shModel.get(position).getId());

                        return true;
                    }
                });
            }
        });

        holder.lyEdit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent i = new Intent(mContext, EditActivity.class);
                // The extras carry the record id and the display fields; the month text travels
                // under the key appnd.
                i.putExtra("id", shModel.get(position).getId());
                i.putExtra("examname", shModel.get(position).getExamName());

                i.putExtra("location", shModel.get(position).getLocation());
                i.putExtra("fulldate", shModel.get(position).getFulldate());
                i.putExtra("dayexam", shModel.get(position).getExamDateDay());
                i.putExtra("appnd", shModel.get(position).getExamMonth());

                mContext.startActivity(i);

            }
        });
        rowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        return rowView;
    }

}
