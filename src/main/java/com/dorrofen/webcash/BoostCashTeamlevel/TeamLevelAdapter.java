/*
 * Shows a list of TeamLevelModel items as rows of adapter_team_level, each with its level and
 * count, and makes each row's ll_pplocation view open TeamsubLevelActivity.
 */
package com.dorrofen.webcash.BoostCashTeamlevel;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrofen.webcash.BoostCashTeamsublevel.TeamsubLevelActivity;
import com.dorrofen.webcash.R;

import java.util.List;

public class TeamLevelAdapter extends RecyclerView.Adapter<TeamLevelAdapter.LevelViewHolder> {

    private Context context;
    private List<TeamLevelModel> teamLevelModelList;

    /**
     * Keeps the caller's list object as given, so edits to that list appear here only after the
     * adapter is notified.
     */
    public TeamLevelAdapter(Context context , List<TeamLevelModel> teamLevelModelList){
        this.context = context;
        this.teamLevelModelList = teamLevelModelList;
    }

    @Override
    public LevelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view =  LayoutInflater.from(context).inflate(R.layout.adapter_team_level , null);
        return new LevelViewHolder(view);
    }

    @Override
    public void onBindViewHolder(LevelViewHolder holder, int position) {

        // The position comes from RecyclerView and is always below getItemCount, so get cannot go
        // out of range while the list size is unchanged.
        final TeamLevelModel teamLevelModel = teamLevelModelList.get(position);

        holder.tv_level.setText(teamLevelModel.getLevel());
        holder.tv_level_team.setText(teamLevelModel.getCount());

        holder.ll_pplocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike the card taps in TeamLevelActivity, this intent carries no "type" extra.
                Intent intent = new Intent(context , TeamsubLevelActivity.class);
                // The stored context may not be an Activity, and starting an activity from a
                // non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });


    }

    @Override
    public int getItemCount() {
        // An empty list shows no rows.
        return teamLevelModelList.size();
    }

    public class LevelViewHolder extends RecyclerView.ViewHolder{

        TextView tv_level,tv_level_team;
        LinearLayout ll_pplocation;

        public LevelViewHolder(View itemView) {
            super(itemView);
            tv_level = itemView.findViewById(R.id.tv_level);
            tv_level_team = itemView.findViewById(R.id.tv_level_team);
            ll_pplocation = itemView.findViewById(R.id.ll_pplocation);

        }
    }
}
