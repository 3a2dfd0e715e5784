package cn.taldeno.core.util;

/**
 * The paging state of a pull-to-refresh list: whether the next load is a refresh (page 1) or the next page,
 * the page being loaded, and the rows a full page holds (a shorter page is the last).
 */
public class RefreshInfo {

	public boolean refresh = true;
	public int page = 1;
	private int avgpage = 20;

	public boolean isRefresh() {
		return refresh;
	}

	public int getAvgpage() {
		return avgpage;
	}

	public void setAvgpage(int avgpage) {
		this.avgpage = avgpage;
	}
}
