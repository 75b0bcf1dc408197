/*
 * Room DAO that pages every row of the insulin table.
 */
package it.diab.data;

import androidx.paging.DataSource;
import androidx.room.Dao;
import androidx.room.Query;

import app.glucose.db.entity.InsulinDose;

@Dao
public interface InsulinDao {

    @Query("SELECT * FROM insulin")
    DataSource.Factory<Integer, InsulinDose> getAll();
}
