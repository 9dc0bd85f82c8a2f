/*
 * Stand-in for the ads SDK's refresher type (the SDK core is not part of this project): what
 * RefreshTask refreshes when the game asks for a new banner.
 */
package unnamed;

interface Refresher {
	void refresh();
}
