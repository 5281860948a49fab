// Local stand-in for the list library com.aracoix.register (no registry serves it): a RecyclerView
// adapter over a list of items. Each registered holder class serves the item type it is declared
// for (BaseRegisterViewHolder<T, …>); a MultiRegister picks among several holders per item. Holders
// are built from their binding class's inflate(LayoutInflater, ViewGroup, boolean).
package com.aracoix.register;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Constructor;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RegisterAdapter extends RecyclerView.Adapter<RegisterViewHolder<Object>> {
    private final List<Object> list = new ArrayList<>();
    private final List<Class<?>> dataClasses = new ArrayList<>();
    private final List<MultiRegister<Object>> registers = new ArrayList<>();
    private final List<Class<?>> holderClasses = new ArrayList<>();

    public List<Object> getList() {
        return list;
    }

    public void register(Class<?> holderClass) {
        register(holderClass, null);
    }

    public void register(Class<?> holderClass, RegisterOnClick onClick) {
        RegisterItem item = new RegisterItem(holderClass, onClick);
        dataClasses.add(typeArgument(holderClass));
        registers.add(new MultiRegister<Object>() {
            @Override
            public RegisterItem pickItem(int position, Object data) {
                return item;
            }
        });
    }

    @SuppressWarnings("unchecked")
    public void multiRegister(MultiRegister<?> multiRegister) {
        dataClasses.add(typeArgument(multiRegister.getClass()));
        registers.add((MultiRegister<Object>) multiRegister);
    }

    public void registerTo(RecyclerView recyclerView) {
        recyclerView.setAdapter(this);
    }

    public void loadData(List<?> data) {
        int start = list.size();
        list.addAll(data);
        notifyItemRangeInserted(start, data.size());
    }

    public void removeData(int position) {
        list.remove(position);
        notifyItemRemoved(position);
    }

    public void removeAllData() {
        list.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        Class<?> holderClass = pick(position).getClazz();
        if (!holderClasses.contains(holderClass)) {
            holderClasses.add(holderClass);
        }
        return holderClasses.indexOf(holderClass);
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public RegisterViewHolder<Object> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        try {
            for (Constructor<?> constructor : holderClasses.get(viewType).getConstructors()) {
                if (constructor.getParameterCount() == 1) {
                    Object binding = constructor.getParameterTypes()[0]
                            .getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class)
                            .invoke(null, LayoutInflater.from(parent.getContext()), parent, false);
                    return (RegisterViewHolder<Object>) constructor.newInstance(binding);
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create " + holderClasses.get(viewType), e);
        }
        throw new IllegalStateException("No binding constructor in " + holderClasses.get(viewType));
    }

    @Override
    public void onBindViewHolder(@NonNull RegisterViewHolder<Object> holder, int position) {
        onBindViewHolder(holder, position, Collections.emptyList());
    }

    @Override
    public void onBindViewHolder(@NonNull RegisterViewHolder<Object> holder, int position, @NonNull List<Object> payloads) {
        holder.registerOnClick = pick(position).getOnClick();
        holder.bindData(list.get(position), payloads);
    }

    private RegisterItem pick(int position) {
        Object data = list.get(position);
        for (int i = 0; i < registers.size(); i++) {
            if (dataClasses.get(i).isInstance(data)) {
                return registers.get(i).pickItem(position, data);
            }
        }
        throw new IllegalStateException("No holder registered for " + data.getClass());
    }

    /** The first type argument of the nearest generic superclass: a holder's or MultiRegister's item type. */
    private static Class<?> typeArgument(Class<?> type) {
        Type superType = type.getGenericSuperclass();
        while (!(superType instanceof ParameterizedType)) {
            type = type.getSuperclass();
            superType = type.getGenericSuperclass();
        }
        Type argument = ((ParameterizedType) superType).getActualTypeArguments()[0];
        if (argument instanceof ParameterizedType) {
            argument = ((ParameterizedType) argument).getRawType();
        }
        return argument instanceof Class ? (Class<?>) argument : Object.class;
    }
}
