package com.app.sansui;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

	class SearchAppActivity$2$1$1 extends TypeToken<HashMap<String, Object>> {
		public SearchAppActivity$2$1$1 () {}
	}
