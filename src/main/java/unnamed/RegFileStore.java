package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.file.FileConnection;

/**
 * Reads and writes one key string in a file named appsreg.xml under a device media directory found
 * through the FileConnection system properties.
 */
final class RegFileStore {
	private String savedKey = "";
	private String storageDir = null;
	public RegFileStore(Scheduler midlet) {		
	}
	/**
	 * Returns the key read from the file, or null when no directory resolves, the file is absent,
	 * or any exception is thrown.
	 */
	public final String readKey() {
		FileConnection fileConn;
		InputStream is;
		String fileroot = null;
		// Cleared so the directory is resolved afresh on every call rather than reused from an
		// earlier one.
		storageDir = null;
		try {
			if(!resolveStorageDir())
				return null;
			fileroot = storageDir + "appsreg.xml";	
			if(fileroot == null)
				return null;
			fileConn = (FileConnection) Connector.open(fileroot, Connector.READ_WRITE);
			if(fileConn.exists()) {
				if (fileConn.exists()) {
					is = fileConn.openInputStream();
					byte buffer[] = new byte[1024];
					// Only one read of at most 1024 bytes is made, so a longer key comes back cut
					// off at whatever this single read returned.
					int read = is.read(buffer, 0, 1024); 
					// Bytes are decoded with the platform default encoding, matching getBytes() in
					// writeFile.
					savedKey = new String(buffer, 0, read);
					is.close();
					fileConn.close();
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
		}
	}
	/**
	 * Replaces the file's content with the given key and returns the file URL used, or null when
	 * no directory resolved.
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
				// An existing file is deleted and recreated so the new key is not written over the
				// start of a longer old one.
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
	 * Writes all of the data and closes both the stream and the connection; I/O and security
	 * errors are only printed.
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
	 * Fills storageDir from the photos property and reports true when that lookup returns without
	 * an exception.
	 */
	private boolean resolveStorageDir() {
		try {
			storageDir = System.getProperty("fileconn.dir.photos");
			// When the photos property is null, equals() throws first, and the catch below returns
			// false.
			if(storageDir.equals("Error") || storageDir == null) {			
				storageDir = System.getProperty("fileconn.dir.videos");
			} else if(storageDir.equals("Error") || storageDir == null) {
				storageDir = System.getProperty("fileconn.dir.graphics");
			} else if(storageDir.equals("Error") || storageDir == null) {
				storageDir = System.getProperty("fileconn.dir.tones");
			} else if(storageDir.equals("Error") || storageDir == null) {
				storageDir = System.getProperty("fileconn.dir.music");
			} else if(storageDir.equals("Error") || storageDir == null) {
				storageDir = System.getProperty("fileconn.dir.recordings");
			} else if(storageDir.equals("Error") || storageDir == null) {
				storageDir = System.getProperty("fileconn.dir.private");
			}
			if(storageDir.equals("Error") && storageDir == null) {
				return false;					
			} else {
				return true;
			}
		} catch(final Exception e) {
			return false;
		}
	}
}
