package com.calnovia.clientSDK.queryHolders;

import com.calnovia.clientSDK.annotations.SearchValuesIgnore;

import java.lang.reflect.Method;
import java.util.Map;
import java.util.TreeMap;

/**
 * The query of a list request: the search values, paging and an expand specification. Every
 * getter of a holder not marked with SearchValuesIgnore is a search value, sent under its
 * property name when it is not null.
 */
public class QueryHolder {

	private ExpandSpec expandSpec;
	/**
	 * Integer, so null means the parameter is not sent.
	 */
	private Integer limit;
	private Integer offset;

	/**
	 * Sent as the "expand" parameter, in JSON.
	 */
	@SearchValuesIgnore
	public ExpandSpec getExpandSpec() {
		return expandSpec;
	}

	public void setExpandSpec(ExpandSpec expandSpec) {
		this.expandSpec = expandSpec;
	}

	public Integer getLimit() {
		return limit;
	}

	public void setLimit(Integer limit) {
		this.limit = limit;
	}

	public Integer getOffset() {
		return offset;
	}

	public void setOffset(Integer offset) {
		this.offset = offset;
	}

	/**
	 * @return the non-null search values by property name, in name order
	 */
	@SearchValuesIgnore
	public Map<String, Object> getSearchValues() {
		Map<String, Object> values = new TreeMap<>();
		// getMethods gives public methods, inherited ones too, so limit and offset count; their
		// order is not fixed, hence the TreeMap.
		for (Method method : getClass().getMethods()) {
			String name = method.getName();
			// Bare "get" and Object's getClass are excluded; "is" getters never count.
			if (name.startsWith("get") && name.length() > 3 && method.getParameterCount() == 0
					&& method.getDeclaringClass() != Object.class && !method.isAnnotationPresent(SearchValuesIgnore.class)) {
				try {
					Object value = method.invoke(this);
					if (value != null) {
						// For example, getPolicyId gives "policyId".
						values.put(Character.toLowerCase(name.charAt(3)) + name.substring(4), value);
					}
				} catch (ReflectiveOperationException e) {
					throw new IllegalStateException("Cannot read the search value " + name, e);
				}
			}
		}
		return values;
	}
}
