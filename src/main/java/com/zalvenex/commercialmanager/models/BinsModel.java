/*
 * Static facade over the bin DAO from the shared database helper, in which every method but one
 * forwards its arguments unchanged and returns the DAO result. The exception,
 * getFullestBinOfTheCustomer, builds on getBinByCustomerId and scans that list in memory. Nothing
 * here checks or catches, so behaviour on missing rows, duplicates or failures is whatever the DAO
 * does.
 */
package com.zalvenex.commercialmanager.models;

import com.zalvenex.commercialmanager.data.Bin;
import com.zalvenex.commercialmanager.db.HelperFactory;

import java.util.List;

public class BinsModel {
    public static void save(List<Bin> bins) {
        HelperFactory.getHelper().getBinDao().saveBins(bins);
    }

    public static void saveBinToDB(Bin bin) {
        HelperFactory.getHelper().getBinDao().saveBinToDB(bin);
    }

    public static void saveCustomerBins(List<Bin> bins, int customerId) {
        HelperFactory.getHelper().getBinDao().saveCustomerBins(bins, customerId);
    }

    public static Bin getBinFromDB(int binId) {
        return HelperFactory.getHelper().getBinDao().getBinFromDB(binId);
    }

    public static void clear() {
        HelperFactory.getHelper().getBinDao().clearBinsListTable();
    }

    public static boolean isPictureAvailable(int customerId) {
        return HelperFactory.getHelper().getBinDao().isPictureAvailable(customerId);
    }

    public static Bin getBinByChipCode(String chipCode) {
        return HelperFactory.getHelper().getBinDao().getBinByChipCode(chipCode);
    }

    public static List<Bin> getBinsWithoutAdhokStatus() {
        return HelperFactory.getHelper().getBinDao().getBinsWithoutAdhokStatus();
    }

    public static void setBinChipCode(int binId, String chipCode) {
        HelperFactory.getHelper().getBinDao().setBinChipCode(binId, chipCode);
    }

    public static List<Bin> getBinByCustomerId(int customerId) {
        return HelperFactory.getHelper().getBinDao().getBinByCustomerId(customerId);
    }

    public static int getBinsCountByCustomerId(int customerId) {
        return HelperFactory.getHelper().getBinDao().getBinsCountByCustomerId(customerId);
    }

    public static void setCompleteAndOfflineStatus(Bin bin, boolean completedStatus) {
        HelperFactory.getHelper().getBinDao().setCompleteAndOfflineStatus(bin, completedStatus);
    }

    public static void updateLastTimeScan(int customerId, String timestamp) {
        HelperFactory.getHelper().getBinDao().updateLastTimeScan(customerId, timestamp);
    }

    public static void updatePhotoPath(int binId, String filename) {
        HelperFactory.getHelper().getBinDao().updatePhotoPath(binId, filename);
    }

    public static void updateTaskStatuses(int customerId, boolean[] servicedStatuses, int nonReason) {
        HelperFactory.getHelper().getBinDao().updateTaskStatuses(customerId, servicedStatuses, nonReason);
    }

    public static void removeBinsByCustomerId(int customerId) {
        HelperFactory.getHelper().getBinDao().removeBinsByCustomerId(customerId);
    }

    public static void setAdHocStatusForBins(int customerId, int status){
        HelperFactory.getHelper().getBinDao().setAdHocStatusForBins(customerId, status);
    }

    public static boolean updateBin(Bin bin) {
        return HelperFactory.getHelper().getBinDao().updateBin(bin);
    }

    /**
     * Returns the bin with the highest integer fill level among the customer's bins.
     */
    public static Bin getFullestBinOfTheCustomer (int customerId){
        List<Bin> bins = getBinByCustomerId(customerId);
        // Starting at -1 lets a bin with fill level 0 beat the start value and be picked.
        int biggest = -1;
        Bin biggestBin = null;

        for (Bin bin : bins){
            int binFillLevel = bin.getFillLevelAsInt();
            // Strict greater-than keeps the first bin on ties: for levels 40, 70, 70 the bin at
            // index 1 is returned, not the one at index 2.
            if (binFillLevel > biggest){
                biggest = binFillLevel;
                biggestBin = bin;
            }
        }
        // Null when the customer's list is empty or every fill level is -1 or lower.
        return biggestBin;
    }

}
