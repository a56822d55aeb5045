/*
 * Binds a list of InviteandearnModel rows to a RecyclerView. onCreateViewHolder inflates
 * adapter_invite_earn, InviteViewHolder looks up its four TextViews once, and onBindViewHolder
 * copies the row's strings into them. The list is kept by reference, so the item count follows
 * whatever list the caller passed in.
 */
package com.dorrofen.webcash.BoostCashInviteanEearn;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorrofen.webcash.R;

import java.util.List;

public class InviteandearnAdapter extends RecyclerView.Adapter<InviteandearnAdapter.InviteViewHolder> {

    private Context context;
    List<InviteandearnModel> inviteandearnModelList;

    public InviteandearnAdapter(Context context, List<InviteandearnModel> inviteandearnModelList) {
        this.context = context;
        this.inviteandearnModelList = inviteandearnModelList;
    }

    @Override
    public InviteViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.adapter_invite_earn,null);
        return new InviteViewHolder(view);
    }

    @Override
    public void onBindViewHolder(InviteViewHolder holder, int position) {

        // position comes from the RecyclerView and stays below getItemCount, which reads the same
        // list.
        InviteandearnModel inviteandearnModel = inviteandearnModelList.get(position);
        holder.tv_level.setText(inviteandearnModel.getLevels());
        holder.tv_income.setText(inviteandearnModel.getIncome());
        holder.tv_team.setText(inviteandearnModel.getTeam());
        // Reads the commission field directly, which holds the same value that getCommission
        // returns.
        holder.tv_commision.setText(inviteandearnModel.commission);

    }

    @Override
    public int getItemCount() {

        return inviteandearnModelList.size();
    }
    public class InviteViewHolder extends RecyclerView.ViewHolder {
        /**
         * The views are looked up once per holder in the constructor, so binding does no
         * findViewById calls.
         */
        TextView tv_level, tv_income, tv_team, tv_commision;


        public InviteViewHolder(View itemView) {
            super(itemView);

            tv_level = itemView.findViewById(R.id.tv_level);
            tv_income = itemView.findViewById(R.id.tv_income);
            tv_team = itemView.findViewById(R.id.tv_team);
            tv_commision =itemView.findViewById(R.id.tv_commision);
        }
    }
}
