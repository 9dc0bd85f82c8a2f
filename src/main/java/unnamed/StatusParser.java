/*
 * Parses a status XML string with SAX and leaves the text of its recognised elements, in document
 * order, in the entries vector. parse installs a fresh vector and the input, then parseXml resets
 * one flag per element and runs the parser with a StatusHandler. That handler reads and writes
 * those flags and appends to entries through the static helpers here. A parse that throws leaves
 * entries empty.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.InputStreamReader;
import java.util.Vector;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;

final class StatusParser {
	 /**
	  * One flag per recognised element, true from its start tag until its first text is recorded.
	  */
	 private boolean inAppVersionNo, inAdsId, inOffset,
	 					inDuc, inAppName,inEngVerNo, inSoundCredit,inFileType,inFreeAppStatus,
	 					inBuyAppStatus,inAppBuildNo;
	/**
	 * Result of the latest parse: one string per recorded element text, with no element names.
	 */
	protected Vector entries;
	private String xmlData;	
	
	protected StatusParser(Scheduler midlet) {
		
	}
	protected final void parse(String xml) {
		// A new vector per call, so a vector obtained from an earlier parse keeps its old
		// contents.
		entries = new Vector();
		xmlData = xml;
		parseXml();
	}
	
	/**
	 * Synchronized on this parser so two parseXml runs on one parser do not interleave their flag
	 * changes.
	 */
	private synchronized void parseXml() {
		 try {
			 	
	            SAXParserFactory factory = SAXParserFactory.newInstance();
	            SAXParser parser = factory.newSAXParser();
	            entries.removeAllElements();  
	            // Flags are cleared first because an element with no text, such as a trailing
	            // empty tag, can leave its flag set after a parse, which would then capture the
	            // first text of the next document.
	            inAppVersionNo = false;        
	            inAdsId = false;        
	            inOffset = false;        
	            inDuc = false;        
	            inAppName = false;    
	            inEngVerNo = false;
	            inSoundCredit = false;
	            inFileType = false;
	            inFreeAppStatus = false;
	            inBuyAppStatus = false;
	            inAppBuildNo = false;	           
			  	StatusHandler handler = new StatusHandler(this);
			  	// The XML string goes to the parser as characters, so no encoding can change them.
			  	InputSource source = new InputSource(new InputStreamReader(new ByteArrayInputStream(xmlData.getBytes("UTF-8")), "UTF-8"));            
		        parser.parse(source, handler);	        
	        } catch (Exception e) {
	        	// A document that fails part way gives no entries rather than some of them.
	        	entries.removeAllElements();
	        	System.out.println("Exception in characters Stautus parser "+e);
	        	System.out.println(e.getMessage());
	        	e.printStackTrace();
	        	
	        }	  
		
	}
	/**
	 * Static accessors taking the parser as argument, used by StatusHandler to test and change the
	 * per-element flags.
	 */
	static boolean isInAppName(StatusParser stp) {
		return stp.inAppName;
	}
	
	static boolean isInOffset(StatusParser stp) {
		return stp.inOffset;
	}
	static boolean isInDuc(StatusParser stp) {
		return stp.inDuc;
	}
	
	static boolean isInAppVersionNo(StatusParser stp) {
		return stp.inAppVersionNo;
	}
	
	static boolean isInAppBuildNo(StatusParser stp) {
		return stp.inAppBuildNo;
	}
	
	static boolean isInAdsId(StatusParser stp) {
		return stp.inAdsId;
	}
	static boolean isInFileType(StatusParser stp) {
		return stp.inFileType;
	}
	static boolean isInBuyAppStatus(StatusParser stp) {
		return stp.inBuyAppStatus;
	}
	static boolean isInFreeAppStatus(StatusParser stp) {
		return stp.inFreeAppStatus;
	}
	static boolean isInEngVerNo(StatusParser stp) {
		return stp.inEngVerNo;
	}
	static boolean isInSoundCredit(StatusParser stp) {
		return stp.inSoundCredit;
	}

	static void setInAppName(StatusParser stp, boolean inAppName) {
		 stp.inAppName = inAppName;
	}

	static void setInOffset(StatusParser stp, boolean inOffset) {
		 stp.inOffset = inOffset;
	}
	static void setInDuc(StatusParser stp, boolean inDuc) {
		 stp.inDuc = inDuc;
	}
	
	static void setInAppVersionNo(StatusParser stp, boolean inAppVersionNo) {
		 stp.inAppVersionNo = inAppVersionNo;
	}
	static void setInAppBuildNo(StatusParser stp, boolean inAppBuildNo) {
		 stp.inAppBuildNo = inAppBuildNo;
	}

	static void setInAdsId(StatusParser stp, boolean inAdsId) {
		 stp.inAdsId = inAdsId;
	}
	static void setInFileType(StatusParser stp, boolean inFileType) {
		 stp.inFileType = inFileType;
	}
	static void setInBuyAppStatus(StatusParser stp, boolean inBuyAppStatus) {
		 stp.inBuyAppStatus = inBuyAppStatus;
	}
	static void setInFreeAppStatus(StatusParser stp, boolean inFreeAppStatus) {
		 stp.inFreeAppStatus = inFreeAppStatus;
	}
	static void setInEngVerNo(StatusParser stp, boolean inEngVerNo) {
		 stp.inEngVerNo = inEngVerNo;
	}
	static void setInSoundCredit(StatusParser stp, boolean inSoundCredit) {
		 stp.inSoundCredit = inSoundCredit;
	}	

	/**
	 * Appends in call order; an exception, such as entries still being null because parse has not
	 * run, is printed rather than thrown.
	 */
	static void addEntry(StatusParser stp, String value) {
		try {
			stp.entries.addElement(value);
		} catch (Exception e) {
			System.out.println("Exception in  addInVector -----------    = "+e);
		}
	}
}
