/*
 * RecyclerView adapter that shows the support option titles and hands rows the listener that is
 * told which option was picked.
 */
package com.fsn.nds.app.modules.authentication.v2.view.fragments;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.fsn.nds.R;

import java.util.ArrayList;
import java.util.List;

public final class SupportOptionsAdapter extends RecyclerView.Adapter {
    public final List options;
    public final SupportOptionListener<LoginSupportOptionsFragment.Option> listener;
    /**
     * Created on the first onCreateViewHolder from the parent's context and reused afterwards.
     */
    public LayoutInflater inflater;

    public SupportOptionsAdapter(ArrayList options, SupportOptionListener<LoginSupportOptionsFragment.Option> listener) {
        super();
        this.options=options;
        this.listener=listener;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        OptionViewHolder h = (OptionViewHolder) holder;
        // A null entry in the list binds null text instead of throwing.
        LoginSupportOptionsFragment.Option s = (LoginSupportOptionsFragment.Option) this.options.get(position);
        h.text.setText(s==null? null :s.title);


    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater i=inflater;
        if(i==null){
            inflater= LayoutInflater.from(parent.getContext());
        }
        View v = inflater.inflate(R.layout.layout_auth_support_option_item,parent,false);
        return (RecyclerView.ViewHolder) new OptionViewHolder(this,v);
    }

    @Override
    public final int getItemCount() {
        List l=options;
        return l==null ? 0 : l.size();
    }
}
