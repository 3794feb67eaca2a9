// Stand-in for com.arlib.floatingsearchview.suggestions.model.SearchSuggestion (floatingsearchview).
package com.arlib.floatingsearchview.suggestions.model;

import android.os.Parcelable;

public interface SearchSuggestion extends Parcelable {
    String getBody();
}
