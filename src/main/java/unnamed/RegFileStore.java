/*
 * Saves one key string to appsreg.xml in a device media directory and reads it back through
 * FileConnection. Both public methods first call resolveStorageDir, which picks the directory from
 * system properties anew, then open the file by URL; writeKey recreates the file and passes it to
 * writeFile. Exceptions are caught inside, so failures show as a null result or a printed message.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.file.FileConnection;

final class RegFileStore {
	/**
	 * Last key read by readKey; a later failed read returns null without clearing it.
	 */
	private String savedKey = "";
	private String storageDir = null;
	public RegFileStore(Scheduler midlet) {		
	}
	public final String readKey() {
		FileConnection fileConn = null;
		InputStream is = null;
		String fileroot = null;
		storageDir = null;
		try {
			if(!resolveStorageDir())
				return null;
			// The directory URL from the property is joined directly with the file name, so it is
			// relied on to end with a separator.
			fileroot = storageDir + "appsreg.xml";	
			if(fileroot == null)
				return null;
			fileConn = (FileConnection) Connector.open(fileroot, Connector.READ_WRITE);
			if(fileConn.exists()) {
				if (fileConn.exists()) {
					is = fileConn.openInputStream();
					byte buffer[] = new byte[1024];
					// A single read of at most 1024 bytes: a longer file, or a short read, gives
					// only the first bytes returned. An empty file makes read return -1, so the
					// String below throws and the method returns null.
					int read = is.read(buffer, 0, 1024); 
					savedKey = new String(buffer, 0, read);
					return savedKey;
				} else {
					return null;
				}
			} else {
				return null;
			}
		} catch(final SecurityException se) {
			return null;
		}
		catch(final Exception se) {
			return null;
		} finally {
			// The stream and the connection are closed whether the key was read or not.
			try {
				if(is != null)
					is.close();
				if(fileConn != null)
					fileConn.close();
			} catch(final Exception e) {
			}
		}
	}
	/**
	 * Returns the key file's URL, or null when no directory is found; the URL is still returned if
	 * creating or writing the file then fails.
	 */
	public final String writeKey(String key) {
		FileConnection fc;
		String fileName = null;
		try {
			storageDir = null;
			fileName =  null;
			if(resolveStorageDir()) {
				fileName = storageDir + "appsreg.xml";		
				fc = (FileConnection) Connector.open(fileName, Connector.READ_WRITE);
				// An existing file is deleted and recreated so it holds only the new key's bytes.
				if (fc.exists()) {
					fc.delete();
					fc.create();
					writeFile(fc, key);
				} else if (!fc.exists()) {
					fc.create();
					writeFile(fc, key);
				}
			}
		} catch(final Exception e) {
			System.out.println("Exception in writeKey " + e);
		}
		return fileName;
	}
	/**
	 * Encodes with the platform default, writes, then closes both the stream and the caller's
	 * connection when no exception occurs.
	 */
	private static void writeFile(final FileConnection fConn, final String data) {
		final byte[] ba = data.getBytes();
		try {
			final OutputStream opstrm = fConn.openOutputStream();
			opstrm.write(ba);
			opstrm.close();
			fConn.close();
		} catch(final IOException ioe) {
			System.out.println("IOException: " + ioe.getMessage());
		} catch(final SecurityException se) {
			System.out.println("Security exception:" + se.getMessage());
		}
	}
	/**
	 * Fills storageDir from the first usable media directory property, photos first, and reports
	 * whether one was found.
	 */
	private boolean resolveStorageDir() {
		try {
			storageDir = System.getProperty("fileconn.dir.photos");
			// Each directory that is unset or "Error" hands on to the next one in the list.
			if(storageDir == null || storageDir.equals("Error")) {			
				storageDir = System.getProperty("fileconn.dir.videos");
			}
			if(storageDir == null || storageDir.equals("Error")) {
				storageDir = System.getProperty("fileconn.dir.graphics");
			}
			if(storageDir == null || storageDir.equals("Error")) {
				storageDir = System.getProperty("fileconn.dir.tones");
			}
			if(storageDir == null || storageDir.equals("Error")) {
				storageDir = System.getProperty("fileconn.dir.music");
			}
			if(storageDir == null || storageDir.equals("Error")) {
				storageDir = System.getProperty("fileconn.dir.recordings");
			}
			if(storageDir == null || storageDir.equals("Error")) {
				storageDir = System.getProperty("fileconn.dir.private");
			}
			if(storageDir == null || storageDir.equals("Error")) {
				return false;					
			} else {
				return true;
			}
		} catch(final Exception e) {
			return false;
		}
	}
}
