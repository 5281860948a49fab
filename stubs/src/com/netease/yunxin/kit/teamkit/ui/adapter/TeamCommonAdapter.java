// Local stand-in for the NetEase IM UI kit (no registry serves it): a list adapter whose rows are view bindings of the given class.
package com.netease.yunxin.kit.teamkit.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps rows in one list that addDataList replaces or extends, and builds each row's binding by
 * calling the binding class's static inflate(LayoutInflater, ViewGroup, boolean) through
 * reflection. Each row goes to the subclass's four-argument onBindViewHolder.
 */
public abstract class TeamCommonAdapter<T, B extends ViewBinding>
    extends RecyclerView.Adapter<TeamCommonAdapter.Holder<B>> {
  protected final Context context;
  protected final List<T> dataSource = new ArrayList<>();
  private final Class<B> bindingClass;

  public TeamCommonAdapter(Context context, Class<B> bindingClass) {
    this.context = context;
    this.bindingClass = bindingClass;
  }

  public static class Holder<B extends ViewBinding> extends RecyclerView.ViewHolder {
    public final B binding;

    public Holder(B binding) {
      super(binding.getRoot());
      this.binding = binding;
    }
  }

  @NonNull
  @Override
  @SuppressWarnings("unchecked")
  public Holder<B> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    try {
      B binding = (B) bindingClass.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class)
          .invoke(null, LayoutInflater.from(context), parent, false);
      return new Holder<>(binding);
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException(e);
    }
  }

  @Override
  public void onBindViewHolder(@NonNull Holder<B> holder, int position) {
    onBindViewHolder(holder.binding, position, dataSource.get(position), getItemViewType(position));
  }

  public abstract void onBindViewHolder(B binding, int position, T data, int viewType);

  public void addDataList(List<T> data, boolean isRefresh) {
    if (isRefresh) {
      dataSource.clear();
    }
    if (data != null) {
      dataSource.addAll(data);
    }
    notifyDataSetChanged();
  }

  @Override
  public int getItemCount() {
    return dataSource.size();
  }
}
