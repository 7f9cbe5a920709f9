/*
 * Shows an ordered list of personalization fields, choosing a row layout from each field's type:
 * header, text input, staggered options or grid options. Each editable row sends its answers
 * through updateSelection. That method stores the answer set under the field's key in the shared
 * selections map and hands the whole map to the SelectionListener. Rows read their state back from
 * selections when bound, so recycled rows show the values of the field they now display.
 */
package com.fsn.nds.app.modules.personalization.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fsn.nds.R;
import com.fsn.nds.app.modules.personalization.decorations.ItemSpacingDecoration;
import com.fsn.nds.app.modules.personalization.model.PersonalizationField;
import com.fsn.nds.app.utils.SearchTextWatcher;
import com.google.android.material.textfield.TextInputLayout;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class SectionsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  // ordered list of fields/questions
  public List<PersonalizationField> items;
  // key - question, value - answers (selected options)
  public final HashMap<String, Set<String>> selections = new HashMap<>();
  /**
   * Created from the first parent's context and reused for every later row.
   */
  public LayoutInflater inflater;
  /**
   * Receives the whole selections map after every update, not just the changed key.
   */
  public final SelectionListener listener;

  public SectionsAdapter(SelectionListener listener) {
    super();
    this.listener = listener;
  }

  @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

    if (inflater == null) {
      this.inflater = LayoutInflater.from(parent.getContext());
    }

    RecyclerView.ViewHolder holder;

    // view types: 1 header, 2 text input, 3 text options, 4 grid options
    switch (viewType) {
      case 3:
        holder = new MultiTextViewHolder(inflater.inflate(R.layout.layout_opt_in_section_multi_options, parent, false));
        break;
      case 4:
        // Grid rows reuse the multi-options layout. Only the layout manager set in setupOptions
        // differs.
        holder = new GridOptionsViewHolder(this, inflater.inflate(R.layout.layout_opt_in_section_multi_options, parent, false));
        break;
      case 2:
        holder = new TextInputViewHolder(inflater.inflate(R.layout.layout_opt_in_section_text_input, parent, false));
        break;
      // Type 1 and any unknown type get the header layout.
      default:
        holder = new HeaderViewHolder(inflater.inflate(R.layout.layout_opt_in_section_header, parent, false));
        break;
    }
    return holder;
  }

  /**
   * Positions outside the list, such as -1 for a row no longer bound, are ignored. A null
   * selection is stored as an empty set.
   */
  public static void updateSelection(SectionsAdapter adapter, int i, Set<String> selection) {
    if (i > -1 && i < adapter.getItemCount()) {
      PersonalizationField field = adapter.items.get(i);
      if (selection == null) {
        selection = new HashSet<>();
      }
      // The new set replaces any earlier set for this key; it is not merged with it.
      adapter.selections.put(field.getKey(), selection);
      adapter.listener.onSelectionsChanged(adapter.selections);
    }
  }

  @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    PersonalizationField field = items.get(position);

    switch (holder.getItemViewType()) {
      case 3:
        ((MultiTextViewHolder) holder).bind(field);
        break;
      case 4:
        ((GridOptionsViewHolder) holder).bind(field);
        break;
      case 2:
        TextInputViewHolder textHolder = (TextInputViewHolder) holder;
        textHolder.txtTitle.setText(field.getTitle());
        textHolder.textInputLayout.setHint(field.getInput().getPlaceholderText());
        // A text answer is kept as a set of at most one string. A missing or empty set clears the
        // EditText, so a recycled row does not keep another field's text.
        Set<String> value = selections.get(field.getKey());
        if (value != null && !value.isEmpty()) {
          textHolder.etInput.setText(value.iterator().next());
        } else {
          textHolder.etInput.setText("");
        }
        break;
      case 1:
        ((HeaderViewHolder) holder).txtTitle.setText(field.getTitle());
    }
  }

  @Override public int getItemViewType(int position) {
    // items must be non-null here, but RecyclerView only asks for positions below getItemCount,
    // which is 0 while items is null.
    return items.get(position).getType();
  }

  @Override public int getItemCount() {
    return (items == null ? 0 : items.size());
  }

  @Override public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
    // Only type 3 is handled here. Grid rows (type 4) use a GridLayoutManager, which would not
    // pass the cast below.
    if (holder.getItemViewType() == 3) {
      RecyclerView.LayoutManager lm = ((MultiTextViewHolder) holder).rOptions.getLayoutManager();
      if (lm != null) {
        // recalculate span assignments of the options grid
        ((StaggeredGridLayoutManager) lm).invalidateSpanAssignments();
      }
    } else if (holder.getItemViewType() == 2) {
      ((TextInputViewHolder) holder).etInput.requestFocus();
    }
  }

  /**
   ***********************************************************************************
   *                      INNER CLASSES
   ***********************************************************************************
   */

  public static class HeaderViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.txtTitle)
    TextView txtTitle;

    public HeaderViewHolder(View v) {
      super(v);
      ButterKnife.bind(this, v);
    }
  }

  /**
   * This is an inner class because bind reads and fills the adapter's selections map.
   */
  public class MultiTextViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.txtTitle)
    TextView txtTitle;
    @BindView(R.id.recyclerViewOptions)
    RecyclerView rOptions;
    public final OptionsAdapter optionsAdapter;


    public MultiTextViewHolder(final View v) {
      super(v);
      ButterKnife.bind(this, v);
      // setupOptions can be overridden and runs inside this constructor, after ButterKnife has set
      // rOptions.
      optionsAdapter = setupOptions(rOptions);
    }

    public final void bind(PersonalizationField field) {
      txtTitle.setText(field.getTitle());
      // A missing set is created and stored here, so the map and the OptionsAdapter hold the same
      // set object from the first bind.
      Set<String> selected = selections.get(field.getKey());
      if (selected == null) {
        selected = new HashSet<>();
        selections.put(field.getKey(), selected);
      }
      optionsAdapter.items = field.getInput().getOptions();
      optionsAdapter.selectedIds = selected;
      // A full refresh is needed because a recycled row may now show a different field's options
      // and selections.
      optionsAdapter.notifyDataSetChanged();
    }


    public OptionsAdapter setupOptions(final RecyclerView rOptions) {
      // Two horizontal spans give two rows that scroll sideways. Nested scrolling is turned off
      // inside the outer list.
      rOptions.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.HORIZONTAL));
      rOptions.setNestedScrollingEnabled(false);
      rOptions.addItemDecoration(new ItemSpacingDecoration(rOptions.getContext()));
      // The first argument is 1 here and 2 in GridOptionsViewHolder. The lambda looks up the row's
      // position only when a selection fires.
      OptionsAdapter adapter = new OptionsAdapter(1,
          selection -> updateSelection(SectionsAdapter.this, getAdapterPosition(), selection));
      rOptions.setAdapter(adapter);
      return adapter;
    }

  }

  public final class TextInputViewHolder extends RecyclerView.ViewHolder {
    public static final int NO_VALUE = 0;
    @BindView(R.id.txtTitle)
    TextView txtTitle;
    @BindView(R.id.etInput)
    EditText etInput;
    @BindView(R.id.textInputLayout)
    TextInputLayout textInputLayout;

    public TextInputViewHolder(View v) {
      super(v);
      ButterKnife.bind(this, v);
      SearchTextWatcher textWatcher = new SearchTextWatcher();
      etInput.addTextChangedListener(textWatcher);
      // A new set on every change: it holds the trimmed text, or nothing when the text is blank.
      textWatcher.subscribe(text -> {
        String t = text.trim();
        Set<String> selected = new HashSet<>();
        if (t.length() > 0) {
          selected.add(t);
        }
        // The position is read on each change, so the update goes to whichever field the row shows
        // now. A position of -1 is dropped by updateSelection.
        updateSelection(SectionsAdapter.this, getAdapterPosition(), selected);
      });
    }

  }

  public interface SelectionListener {
    /**
     * The listener gets the adapter's live map, not a copy, so later updates change what it holds.
     */
    void onSelectionsChanged(Map<String, Set<String>> selection);
  }

}
