package app;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

/**
 * The local high-score list, read from the record store that ScoreCanvas.saveScore writes: each
 * record is a UTF name followed by an int score.
 */
public final class ScoreStore
{
    /**
     * This has to be the name ScoreCanvas.saveScore writes to. Any other name opens a new, empty
     * store, because create is true.
     */
    String storeName = "Score_DB_Easy_#&&22";
    String[] names;
    int[] scores;

    /**
     * Fills names and scores from the store, highest score first. A store that cannot be read
     * leaves the list empty.
     */
    public final void load()
    {
        // The list is emptied first, so a failed read leaves it empty and not holding the previous
        // load.
        names = new String[0];
        scores = new int[0];
        try
        {
            RecordStore recordStore = RecordStore.openRecordStore(storeName, true);
            // With no filter or comparator the records come in store order, and the sort below
            // orders them.
            RecordEnumeration re = recordStore.enumerateRecords(null, null, false);
            String[] readNames = new String[re.numRecords()];
            int[] readScores = new int[re.numRecords()];
            for (int i = 0; i < readNames.length; i++)
            {
                DataInputStream in = new DataInputStream(new ByteArrayInputStream(re.nextRecord()));
                String name = in.readUTF();
                int score = in.readInt();
                // Insertion sort: entries with a lower score move down one place.
                int j = i;
                // The strict < keeps equal scores in read order. For example, reading 50, 80 and
                // then 50 gives 80, 50, 50.
                for (; j > 0 && readScores[j - 1] < score; j--)
                {
                    readNames[j] = readNames[j - 1];
                    readScores[j] = readScores[j - 1];
                }
                readNames[j] = name;
                readScores[j] = score;
            }
            re.destroy();
            recordStore.closeRecordStore();
            // The arrays are assigned only once every record has been read, so a failure partway
            // keeps both of them empty.
            names = readNames;
            scores = readScores;
        }
        catch (Exception e)
        {
            System.out.println("Problem in reading the scores " + e);
        }
    }
}
