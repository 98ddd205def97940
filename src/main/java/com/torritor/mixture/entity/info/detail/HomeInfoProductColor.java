/*
 * Pairs one color with its sizes, both as SaleStorage objects, and sorts pairs by color name. When
 * no size list is set, getSize returns a new empty list each time, so items added to that list are
 * not kept.
 */
package com.torritor.mixture.entity.info.detail;

import android.support.annotation.NonNull;

import com.torritor.mixture.entity.SaleStorage;

import java.util.ArrayList;
import java.util.List;

public class HomeInfoProductColor implements Comparable<HomeInfoProductColor>{
	
	private SaleStorage color;
	private List<SaleStorage> size;
	
	
	public SaleStorage getColor() {
		return color;
	}

	public List<SaleStorage> getSize() {
		if(size == null){
			return new ArrayList<SaleStorage>();
		}
		return size;
	}

	public void setColor(SaleStorage color) {
		this.color = color;
	}

	public void setSize(List<SaleStorage> size) {
		this.size = size;
	}

	// Orders by color name, ignoring case
	@Override
	public int compareTo(@NonNull HomeInfoProductColor obj) {

		// A pair with no color set throws NullPointerException here; toUpperCase uses the default
		// locale.
		return getColor().getColor_name().toUpperCase().compareTo(obj.getColor().getColor_name().toUpperCase());
	}
}
