/*
 * Loads the themes for one int templateId and hands them back as a list through a callback.
 */
package com.brasator.poply.data.source;

import com.brasator.poply.data.source.pixabay.support.webservices.v2.ListLoadedCallback;
import com.brasator.poply.domain.ThemeItem;

public interface ThemesDataSource {

    void getThemesByTemplateId(int templateId, ListLoadedCallback<ThemeItem> callback);
}
