package com.zalsavel.rsoftcrm.ResponseDAO.saveRecords;

public class SaveResponseDAO {

}
