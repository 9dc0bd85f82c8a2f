/*
 * SAX callbacks that collect the text of eleven known elements into the StatusParser's entries
 * list, in the order the parser reports them. startElement raises the parser's flag for a
 * recognised element name, and characters turns the next text it receives into one entry and
 * lowers that flag. All flags live in StatusParser and are reached through its static accessors.
 * Entries carry no element name, so a value is identified only by its position in the list.
 */
package unnamed;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

final class StatusHandler extends DefaultHandler {
	/**
	 * Parser whose flags and entries list this handler updates; the handler keeps no state of its
	 * own.
	 */
	private StatusParser statusParser;
	
	StatusHandler(StatusParser sc) {
		statusParser = sc;
	}
	/**
	 * Matches on qName only, case-sensitively; unknown elements and all attributes leave every
	 * flag as it was.
	 */
	public final void startElement(String uri, String local, String qName, Attributes attributes) {
		if(qName.equals("AppName")) {
			StatusParser.setInAppName(statusParser, true);
		} else if(qName.equals("Offset")) {
			StatusParser.setInOffset(statusParser, true);
		} else if(qName.equals("DUC")) {
			StatusParser.setInDuc(statusParser, true);
		} else if(qName.equals("AppVersionNo")) {
			StatusParser.setInAppVersionNo(statusParser, true);
		} else if(qName.equals("AppBuildNo")) {
			StatusParser.setInAppBuildNo(statusParser, true);
		} else if(qName.equals("AdsID")) {
			StatusParser.setInAdsId(statusParser, true);
		} else if(qName.equals("FileType")) {
			StatusParser.setInFileType(statusParser, true);
		} else if(qName.equals("BuyAppStatus")) {
			StatusParser.setInBuyAppStatus(statusParser, true);
		} else if(qName.equals("FreeAppStatus")) {
			StatusParser.setInFreeAppStatus(statusParser, true);
		} else if(qName.equals("EngVerNo")) {
			StatusParser.setInEngVerNo(statusParser, true);
		} else if(qName.equals("SoundCredit")) {
			StatusParser.setInSoundCredit(statusParser, true);
		}
	}
	
	/**
	 * Only the first text callback after a flagged start tag is recorded, since it clears the
	 * flag; if the parser splits one element's text over several calls, the later pieces are
	 * dropped. An empty element leaves its flag set. For <AppName/><Offset>5</Offset>, both flags
	 * are up when "5" arrives, the AppName branch wins by its place in this chain, and Offset
	 * stays raised for the next text.
	 */
	public final void characters(char ch[], int start, int length) {
			if(StatusParser.isInAppName(statusParser)) {
				String scData = new String(ch, start, length);
				StatusParser.addEntry(statusParser, scData);				
				StatusParser.setInAppName(statusParser, false);				
			} else if(StatusParser.isInOffset(statusParser)) {
				String scData = new String(ch, start, length);
				StatusParser.addEntry(statusParser, scData);				
				StatusParser.setInOffset(statusParser, false);								
			}else if(StatusParser.isInDuc(statusParser)) {
				String scData = new String(ch, start, length);
				StatusParser.addEntry(statusParser, scData);				
				StatusParser.setInDuc(statusParser, false);								
			} else if(StatusParser.isInAppVersionNo(statusParser)) {
				String scData = new String(ch, start, length);
				StatusParser.addEntry(statusParser, scData);				
				StatusParser.setInAppVersionNo(statusParser, false);								
			} else if(StatusParser.isInAppBuildNo(statusParser)) {
				String scData = new String(ch, start, length);
				StatusParser.addEntry(statusParser, scData);				
				StatusParser.setInAppBuildNo(statusParser, false);								
			} else if(StatusParser.isInAdsId(statusParser)) {
				String scData = new String(ch, start, length);
				StatusParser.addEntry(statusParser, scData);				
				StatusParser.setInAdsId(statusParser, false);								
			} else if(StatusParser.isInFileType(statusParser)) {
				String scData = new String(ch, start, length);
				StatusParser.addEntry(statusParser, scData);				
				StatusParser.setInFileType(statusParser, false);								
			} else if(StatusParser.isInBuyAppStatus(statusParser)) {
				String scData = new String(ch, start, length);
				StatusParser.addEntry(statusParser, scData);				
				StatusParser.setInBuyAppStatus(statusParser, false);								
			} else if(StatusParser.isInFreeAppStatus(statusParser)) {
				String scData = new String(ch, start, length);
				StatusParser.addEntry(statusParser, scData);				
				StatusParser.setInFreeAppStatus(statusParser, false);								
			} else if(StatusParser.isInEngVerNo(statusParser)) {
				String scData = new String(ch, start, length);
				StatusParser.addEntry(statusParser, scData);				
				StatusParser.setInEngVerNo(statusParser, false);								
			} else if(StatusParser.isInSoundCredit(statusParser)) {
				String scData = new String(ch, start, length);
				StatusParser.addEntry(statusParser, scData);				
				StatusParser.setInSoundCredit(statusParser, false);								
			}

	}
	
}
